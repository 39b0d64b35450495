/*
 * Span that raises its text by 30% of the font's ascent, applied the same way when measuring and
 * drawing so layout and rendering agree.
 */
package com.calvorix.travel.widget;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public final class BaselineShiftSpan extends MetricAffectingSpan {

    private double ratio = 0.3;

    @Override
    public final void updateMeasureState(TextPaint p) {
        // ascent() is negative, so an ascent of -20 adds -6 and lifts the text 6 px.
        p.baselineShift += (int) (p.ascent() * ratio);
    }

    @Override
    public final void updateDrawState(TextPaint tp) {
        tp.baselineShift += (int) (tp.ascent() * ratio);
    }

}
