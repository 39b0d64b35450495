/*
 * Decodes a Data Matrix symbol from a binary image and wraps its text in a Result. With the
 * PURE_BARCODE hint, it reads the module grid straight off the black matrix, taking the module
 * size from the top-left run of set bits. Otherwise a Detector locates the symbol and its corner
 * points. Either way the shared Decoder turns the bit grid into text, raw bytes and optional
 * metadata.
 */
package com.google.zxing.a;

import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.datamatrix.decoder.Decoder;
import com.google.zxing.datamatrix.detector.Detector;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.DecoderResult;
import com.google.zxing.DecodeHintType;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;

import java.util.Map;

public final class a_2 implements Reader {

  /**
   * Shared empty point array returned for pure-barcode results, which carry no located corners.
   */
  private static final ResultPoint[] a = new ResultPoint[0];
  private final Decoder b;

  public a_2() {
    b = new Decoder();
  }

  @Override
  public void reset() {}

  @Override
  public Result decode(BinaryBitmap image) throws ChecksumException, FormatException, NotFoundException {
    return decode(image, null);
  }

  @Override
  public Result decode(BinaryBitmap image, Map<DecodeHintType, ?> hints) throws ChecksumException, FormatException, NotFoundException {
    DecoderResult decoderResult;
    ResultPoint[] points;
    if (hints != null && hints.containsKey(DecodeHintType.PURE_BARCODE)) {
      // Hint present: sample the modules directly from the bit matrix
      BitMatrix bits = image.getBlackMatrix();
      int height = bits.getHeight();
      int width = bits.getWidth();
      int minDimension = Math.min(height, width);

      int[] topLeft = bits.getTopLeftOnBit();
      if (topLeft == null) {
        throw NotFoundException.getNotFoundInstance();
      }
      int x = topLeft[0];
      int y = topLeft[1];
      // Walk right along the top-left run of set bits
      for (; x < minDimension && y < minDimension && bits.get(x, y); x++) {}
      // A run reaching minDimension leaves no edge to measure, so the image is rejected.
      if (x == minDimension) {
        throw NotFoundException.getNotFoundInstance();
      }
      int moduleSize = x - topLeft[0];

      // Last set bit on the same row, from the right edge
      int right;
      for (right = width - 1; right >= 0 && !bits.get(right, y); right--) {}
      if (right < 0) {
        throw NotFoundException.getNotFoundInstance();
      }
      int matrixWidth = right + 1 - x;
      // The width after the first module must be a whole number of modules, or the grid cannot be
      // sampled evenly.
      if (matrixWidth % moduleSize != 0) {
        throw NotFoundException.getNotFoundInstance();
      }
      int dimension = matrixWidth / moduleSize + 2;

      // Move to the centre of the first module
      int nudge = moduleSize >> 1;
      int left = x - nudge;
      int top = y + moduleSize - nudge;
      int span = (dimension - 1) * moduleSize;
      // Rejects grids whose last sample would fall outside the image.
      if (left + span >= width || span + top >= height) {
        throw NotFoundException.getNotFoundInstance();
      }

      BitMatrix extracted = new BitMatrix(dimension);
      for (int row = 0; row < dimension; row++) {
        int rowOffset = row * moduleSize + top;
        for (int column = 0; column < dimension; column++) {
          if (bits.get(column * moduleSize + left, rowOffset)) {
            extracted.set(column, row);
          }
        }
      }

      decoderResult = b.decode(extracted);
      points = a;

    }
    else {
      com.google.zxing.common.DetectorResult detectorResult = new Detector(image.getBlackMatrix()).detect();
      decoderResult = b.decode(detectorResult.getBits());
      points = detectorResult.getPoints();
    }
    Result result = new Result(decoderResult.getText(), decoderResult.getRawBytes(), points, com.google.zxing.BarcodeFormat.DATA_MATRIX);
    // Byte segments and error-correction level are added only when the decoder supplies them.
    if (decoderResult.getByteSegments() != null) {
      result.putMetadata(ResultMetadataType.BYTE_SEGMENTS, decoderResult.getByteSegments());
    }
    if (decoderResult.getECLevel() != null) {
      result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, decoderResult.getECLevel().toString());
    }
    return result;

  }

}
