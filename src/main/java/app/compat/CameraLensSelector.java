/*
 * Collects the focal-length categories offered by the device's cameras, optionally limited to one
 * lens facing. Each matching camera's first focal length is turned into a 35 mm equivalent using
 * its sensor size, then bucketed as 1 (below 20), 0 (20 to 35) or 2 (above 35). The LinkedHashSet
 * keeps each category once, in first-seen order.
 */
package app.compat;

import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.util.Log;
import android.util.SizeF;

import java.util.LinkedHashSet;

public abstract class CameraLensSelector {
   public static LinkedHashSet enumerateFocusCategories(CameraManager cameraManager, Integer preferredFacing) {
	   LinkedHashSet focus = new LinkedHashSet();
	   Integer facing = null;
	   // A preferredFacing of 0 selects front lenses and 1 selects back lenses; null or any other
	   // value leaves facing null, so every camera is considered.
	   if (preferredFacing != null && preferredFacing == 0) {
		   facing = CameraCharacteristics.LENS_FACING_FRONT;
	   } else {
		   if (preferredFacing != null && preferredFacing == 1) {
			   facing = CameraCharacteristics.LENS_FACING_BACK;
		   }
	   }
	   try {
		   String[] cameraIds = cameraManager.getCameraIdList();
		   for (String cameraId : cameraIds) {
			   Integer category = null;
			   CameraCharacteristics characteristics = cameraManager.getCameraCharacteristics(cameraId);
			   if (facing == null || facing.equals(characteristics.get(CameraCharacteristics.LENS_FACING))) {
				   float[] focalLengths = characteristics.get(CameraCharacteristics.LENS_INFO_AVAILABLE_FOCAL_LENGTHS);
				   SizeF physicalSize = characteristics.get(CameraCharacteristics.SENSOR_INFO_PHYSICAL_SIZE);
				   
				   if (focalLengths != null && focalLengths.length != 0 && physicalSize != null) {
					   float focalLength = focalLengths[0];
					   float sensorWidth = physicalSize.getWidth();
					   float sensorHeight = physicalSize.getHeight();
					   int focalCategory;
					   // A non-positive sensor side or a negative focal length gives -1, so that
					   // camera adds no category.
					   if (sensorWidth <= 0.0f || sensorHeight <= 0.0f || focalLength < 0.0f) {
						   focalCategory = -1;
					   } else {
						   // 35 mm equivalent focal length; 43.27 mm is the full-frame diagonal
						   float diagonalSensorMm = (float) Math.sqrt(sensorWidth * sensorWidth + sensorHeight * sensorHeight);
						   float crop = 43.27f / diagonalSensorMm;
						   float equivalent35mm = crop * focalLength;
						   // The cast truncates: a 6.4 x 4.8 mm sensor has an 8 mm diagonal and a
						   // crop of 5.41, so a 4.38 mm lens gives 23.69, then 23, which is
						   // category 0.
						   focalCategory = (int) equivalent35mm;
					   }
					   if (focalCategory >= 0) {
						   if (focalCategory < 20) {
							   category = 1;
						   } else if (focalCategory > 35) {
							   category = 2;
						   } else {
							   category = 0;
						   }
					   }
				   }
			   }
			   if (category != null) {
				   focus.add(category);
			   }
		   }
	   } catch (Exception e) {
		   Log.e("MobileScannerLensSelector", "Failed to enumerate cameras", e);
	   }
	   return focus;
   }
}
