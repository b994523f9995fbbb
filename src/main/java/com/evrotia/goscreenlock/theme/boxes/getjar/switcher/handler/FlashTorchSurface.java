/*
 * A surface view that lights the camera flash as a torch, using the legacy Camera API with this
 * view's surface as the preview target. startTorch needs the surface holder; if it is called
 * before surfaceCreated, the request is only recorded in pendingStart and replayed from
 * surfaceCreated. surfaceDestroyed stops the preview and releases the camera. torchOn is static,
 * so it reflects whichever instance last changed it.
 */
package com.evrotia.goscreenlock.theme.boxes.getjar.switcher.handler;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class FlashTorchSurface extends SurfaceView implements SurfaceHolder.Callback {
	  private SurfaceHolder holder = null;
	  private Camera camera = null;
	  private boolean pendingStart = false;
	public static boolean torchOn = false;
	  
	public FlashTorchSurface(Context context, AttributeSet as) {
	      super(context, as);
	      initHolder();
	  }
	  
	public FlashTorchSurface(Context context, AttributeSet as, int i) {
	      super(context, as, i);
	      initHolder();
	  }
	  
	 public boolean startTorch()
	   {
	     // A deferred start reports true at once; the real attempt runs later in surfaceCreated,
	     // and its result is discarded there.
	     if (holder == null) {
	       pendingStart = true;
	       return true;
	     }

	     try {
	       camera = Camera.open();
	       camera.setPreviewDisplay(holder);
	     } catch (Exception e) {
	       // If opening the camera or attaching the preview fails, a half-opened camera is
	       // released so it does not stay locked.
	       if (camera != null) {
	         camera.release();
	         camera = null;
	       }
	       return false;
	     }

	     try {
	       camera.startPreview();
	       Camera.Parameters parameters = camera.getParameters();
	       parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
	       camera.setParameters(parameters);
	     } catch (RuntimeException e) {
	       // If starting the preview or enabling the torch fails, this tries to turn the flash off
	       // and release the camera. The inner catch still stops and releases it when the
	       // parameter calls themselves throw.
	       e.printStackTrace();
	       pendingStart = false;
	       if (holder != null && camera != null) {
	         android.hardware.Camera.Parameters parameters = null;
	         try {
	           parameters = camera.getParameters();
	           parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
	           camera.setParameters(parameters);
	           camera.stopPreview();
                 camera.release();
	           camera = null;
	         } catch (RuntimeException e1) {
	         	e1.printStackTrace();
	             camera.stopPreview();
	                 camera.release();
	           camera = null;
	         }
	         torchOn = false;
	       }
	       return false;
	     }
	     torchOn = true;
	     return true;
	   }
	  
	  private void initHolder() {
	      SurfaceHolder surfaceHolder = getHolder();
	      surfaceHolder.addCallback(this);
	      // Older Android versions require the push-buffers type for a camera preview surface;
	      // later versions ignore it.
	      surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
	  }
	  
	  public void surfaceCreated(SurfaceHolder surfaceHolder) {
	      holder = surfaceHolder;
	      // The flag is cleared before the replay so that a later surfaceCreated does not start
	      // the torch again.
	      if (pendingStart) {
	          pendingStart = false;
	          startTorch();
	      }
	  }
	  
	  public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int j, int k) {;}
	  
	  public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
	      // Releasing here keeps the camera from being held after the surface is gone. torchOn is
	      // cleared only when a camera was open.
	      if (camera != null) {
	          camera.stopPreview();
	          camera.release();
	          camera = null;
	          torchOn = false;
	      }
	  }
	
}
