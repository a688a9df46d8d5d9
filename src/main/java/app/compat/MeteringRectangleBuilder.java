/*
 * Turns normalized focus points into camera2 MeteringRectangle regions inside a crop rectangle.
 * Each accepted point may be mirrored for options type 1, then shifted to undo an aspect-ratio
 * mismatch between targetRatio and the crop. It is then scaled into crop pixels and surrounded by
 * a box that is clamped to the crop. Every region gets the maximum metering weight.
 */
package app.compat;

import android.graphics.PointF;
import android.graphics.Rect;
import android.hardware.camera2.params.MeteringRectangle;
import android.util.Rational;

import camera.FocusPoint;
import checks.Equality;
import lens.LensOptions;
import lists.EmptyValues;

import java.util.ArrayList;
import java.util.List;

public abstract class MeteringRectangleBuilder {
   public static List buildMeteringRectangles(List points, int maxCount, Rect cropRect, Rational targetRatio, int lensFacing, LensOptions options) {
      // No points or a maxCount of 0 returns the shared empty list. A negative maxCount yields a
      // new empty list, because the size check fires before the first point.
      if (!points.isEmpty() && maxCount != 0) {
         ArrayList rectangles = new ArrayList();
         Rational cropRatio = new Rational(cropRect.width(), cropRect.height());

         for (FocusPoint point : (List<FocusPoint>) points) {
            if (rectangles.size() >= maxCount) {
               break;
            }

            // Only normalized points inside [0, 1] are turned into regions
            float pointX = point.x;
            if (0.0F <= pointX && pointX <= 1.0F) {
               float pointY = point.y;
               if (0.0F <= pointY && pointY <= 1.0F) {
                  PointF mapped;
                  switch (options.type) {
                     case 1:
                        {
                           float y = point.y;
                           float x = point.x;
                           // Options type 1 mirrors x when lensFacing is 1, so x 0.2 becomes 0.8;
                           // other types keep the point as given.
                           mapped = lensFacing == 1 ? new PointF(1.0F - x, y) : new PointF(x, y);
                           break;
                        }
                     default:
                        mapped = new PointF(point.x, point.y);
                        break;
                  }

                  PointF adjusted;
                  if (!Equality.areEqual(targetRatio, cropRatio)) {
                     // A wider target squeezes y toward the middle. A 16/9 target on a 4/3 crop
                     // gives a scale of 1.333, so y 0 maps to 0.125 and y 0.5 stays 0.5. A
                     // narrower target does the same to x.
                     if (targetRatio.compareTo(cropRatio) > 0) {
                        adjusted = new PointF(mapped.x, mapped.y);
                        float scale = (float)(targetRatio.doubleValue() / cropRatio.doubleValue());
                        adjusted.y = 1.0F / scale * ((float)((scale - 1.0) / 2) + adjusted.y);
                     } else {
                        adjusted = new PointF(mapped.x, mapped.y);
                        float scale = (float)(cropRatio.doubleValue() / targetRatio.doubleValue());
                        adjusted.x = 1.0F / scale * ((float)((scale - 1.0) / 2) + adjusted.x);
                     }
                  } else {
                     adjusted = new PointF(mapped.x, mapped.y);
                  }

                  float left = (float)cropRect.left;
                  // The cast truncates toward zero, so the center lands on a whole pixel of the
                  // crop.
                  int centerX = (int)(adjusted.x * (float)cropRect.width() + left);
                  float top = (float)cropRect.top;
                  int centerY = (int)(adjusted.y * (float)cropRect.height() + top);
                  // The region spans 15% of the crop size around the point
                  int regionWidth = (int)((float)cropRect.width() * 0.15F);
                  // For a 1000 x 800 crop at the origin, a centered point gives a 150 x 120 box,
                  // Rect(425, 340, 575, 460).
                  int regionHeight = (int)(0.15F * (float)cropRect.height());
                  int halfWidth = regionWidth / 2;
                  int halfHeight = regionHeight / 2;
                  Rect area = new Rect(centerX - halfWidth, centerY - halfHeight, centerX + halfWidth, centerY + halfHeight);
                  // Each edge is bounded by the crop's sides through MathUtils.clamp, so the box
                  // around a point near an edge is cut down instead of reaching past the crop.
                  area.left = MathUtils.clamp(area.left, cropRect.left, cropRect.right);
                  area.right = MathUtils.clamp(area.right, cropRect.left, cropRect.right);
                  area.top = MathUtils.clamp(area.top, cropRect.top, cropRect.bottom);
                  area.bottom = MathUtils.clamp(area.bottom, cropRect.top, cropRect.bottom);
                  rectangles.add(new MeteringRectangle(area, MeteringRectangle.METERING_WEIGHT_MAX));
               }
            }
         }

         return (List)rectangles;
      } else {
         return (List)EmptyValues.EMPTY_LIST;
      }
   }
}
