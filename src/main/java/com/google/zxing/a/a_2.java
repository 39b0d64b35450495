package com.google.zxing.a;

import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.a.a.c;
import com.google.zxing.a.b.a;
import com.google.zxing.c_2;
import com.google.zxing.common.b;
import com.google.zxing.common.f;
import com.google.zxing.d_2;
import com.google.zxing.g;
import com.google.zxing.h;
import com.google.zxing.i;
import com.google.zxing.j;

import java.util.Hashtable;

public final class a_2 implements g {

  private static final j[] a = new j[0];
  private final c b;

  public a_2() {
    b = new c();
  }

  @Override
  public void a() {}

  @Override
  public h a(c_2 image, Hashtable hints) throws ChecksumException, FormatException, NotFoundException {
    f decoderResult;
    j[] points;
    if (hints != null && hints.containsKey(d_2.a)) {
      // Hint present: sample the modules directly from the bit matrix
      b bits = image.c();
      int height = bits.b;
      int width = bits.a;
      int minDimension = Math.min(height, width);

      int[] topLeft = bits.a();
      if (topLeft == null) {
        throw NotFoundException.a();
      }
      int x = topLeft[0];
      int y = topLeft[1];
      // Walk right along the top-left run of set bits
      for (; x < minDimension && y < minDimension && bits.a(x, y); x++) {}
      if (x == minDimension) {
        throw NotFoundException.a();
      }
      // The run length gives the module size; e.g. topLeft x 10 with the run ending at 14 gives 4.
      int moduleSize = x - topLeft[0];

      // Last set bit on the same row, from the right edge
      int right;
      for (right = width - 1; right >= 0 && !bits.a(right, y); right--) {}
      if (right < 0) {
        throw NotFoundException.a();
      }
      // Example: x 14, right 53 gives width 40, so 10 modules and dimension 12; a width not
      // divisible by moduleSize is rejected.
      int matrixWidth = right + 1 - x;
      if (matrixWidth % moduleSize != 0) {
        throw NotFoundException.a();
      }
      int dimension = matrixWidth / moduleSize + 2;

      // Move to the centre of the first module
      int nudge = moduleSize >> 1;
      int left = x - nudge;
      int top = y + moduleSize - nudge;
      int span = (dimension - 1) * moduleSize;
      // With moduleSize 4 and dimension 12, the last sample sits 44 pixels past left and top and
      // must stay inside the image.
      if (left + span >= width || span + top >= height) {
        throw NotFoundException.a();
      }

      b extracted = new b(dimension);
      for (int row = 0; row < dimension; row++) {
        int rowOffset = row * moduleSize + top;
        for (int column = 0; column < dimension; column++) {
          if (bits.a(column * moduleSize + left, rowOffset)) {
            extracted.b(column, row);
          }
        }
      }

      decoderResult = b.a(extracted);
      // No corner points are reported on this path; the shared empty array is returned.
      points = a;

    }
    else {
      com.google.zxing.common.h detectorResult = new a(image.c()).a();
      decoderResult = b.a(detectorResult.a());
      points = detectorResult.b();
    }
    h result = new h(decoderResult.b(), decoderResult.a(), points, com.google.zxing.a_2.b);
    // Optional extras are attached only when the decoder supplied them.
    if (decoderResult.c() != null) {
      result.a(i.b, decoderResult.c());
    }
    if (decoderResult.d() != null) {
      result.a(i.c, decoderResult.d().toString());
    }
    return result;

  }

}
