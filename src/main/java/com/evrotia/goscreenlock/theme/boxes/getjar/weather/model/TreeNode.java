/*
 * Node of a collapsible list that keeps DayForecast children, a title, a page counter and expanded
 * and loaded flags. The copy constructor builds a loaded snapshot of another node; the other
 * methods read or flip single fields.
 */
package com.evrotia.goscreenlock.theme.boxes.getjar.weather.model;

import java.util.ArrayList;
import java.util.Iterator;

public final class TreeNode {
    private ArrayList<DayForecast> children;

    /**
     * Starts at 1 and only grows through nextPage: two calls make it 3. The copy constructor
     * carries the source's value over.
     */
    private int page = 1;
    private TreeNode parent = null;
    private boolean expanded = false;
    private boolean loaded = false;
    private String title = null;

    public TreeNode() {
        this.children = new ArrayList();
    }

    /**
     * Marks the copy as loaded even when treeNode is null. In that case the copy has no title,
     * page 1 and an empty child list.
     */
    public TreeNode(TreeNode treeNode) {
        this.loaded = true;
        this.children = new ArrayList();
        if (treeNode != null) {
            this.title = treeNode.title;
            this.page = treeNode.page;
            // The list is new, but the DayForecast objects in it are the same instances as in the
            // source, so editing one child changes it in both nodes.
            ArrayList nodes = treeNode.getChildren();
            Iterator it = nodes.iterator();
            while (it.hasNext()) {
                children.add((DayForecast) it.next());
            }
        }
    }

    public final TreeNode getParent() {
        return parent;
    }

    /**
     * Both constructors assign children, so the null guard only matters if it is cleared
     * elsewhere. Callers get the live list, not a copy.
     */
    public final ArrayList<DayForecast> getChildren() {
        if (this.children == null) {
            this.children = new ArrayList();
        }
        return this.children;
    }

    /** The search's next page is asked for next. */
    public final void nextPage() {
        page++;
    }

    public final int getPage() {
        return page;
    }

    public final String getTitle() {
        return title;
    }

    public final void setTitle(String value) {
        title = value;
    }

    public final boolean isExpanded() {
        return expanded;
    }

    public final void setExpanded(boolean value) {
        expanded = value;
    }

    public final boolean isLoaded() {
        return this.loaded;
    }
}
