/*
 * Parses a color state list XML resource into a ColorStateList. The public entry skips ahead to
 * the first start tag and requires it to be a selector. It then hands the parser, its attribute
 * view and the optional theme to the private loop, which reads each direct item child into one
 * color and one state spec. Colors and specs are appended in step through the growable-array
 * helpers in d, so index i of one always belongs to index i of the other. At the end both are
 * copied into exact-size arrays.
 */
package android.support.v7.c.a;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.v4.graphics.ColorUtils;
import android.util.AttributeSet;
import android.util.StateSet;
import android.util.Xml;

import com.calvorix.travel.R;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

final class a {
    /**
     * Comments and whitespace before the root are skipped by the loop. Reaching end of document
     * before any start tag, or a first tag not named selector, throws XmlPullParserException.
     */
    public static ColorStateList a(Resources resources, XmlPullParser parser, Resources.Theme theme)
            throws IOException, XmlPullParserException {
        AttributeSet attrs = Xml.asAttributeSet(parser);
        int type;
        do {
            type = parser.next();
        } while (type != XmlPullParser.START_TAG && type != XmlPullParser.END_DOCUMENT);
        if (type != XmlPullParser.START_TAG) {
            throw new XmlPullParserException("No start tag found");
        }
        String name = parser.getName();
        if (!name.equals("selector")) {
            throw new XmlPullParserException(parser.getPositionDescription() + ": invalid color state list tag " + name);
        }
        return a(resources, parser, attrs, theme);
    }

    private static ColorStateList a(Resources resources, XmlPullParser parser, AttributeSet attrs, Resources.Theme theme)
            throws IOException, XmlPullParserException {
        // Items are the selector's direct children, one level deeper. The loop stops at the first
        // end tag shallower than that, which is the selector's own end tag, or at end of document.
        int innerDepth = parser.getDepth() + 1;
        // Both buffers start with 20 slots and are grown by d.a. count is how many slots of each
        // are filled.
        int[][] stateSpecs = new int[20][];
        int[] colors = new int[20];
        int count = 0;
        while (true) {
            int type = parser.next();
            if (type == XmlPullParser.END_DOCUMENT) {
                break;
            }
            int depth = parser.getDepth();
            if (depth < innerDepth && type == XmlPullParser.END_TAG) {
                break;
            }
            // Tags nested deeper than an item, and children not named item, are passed over
            // without effect.
            if (type == XmlPullParser.START_TAG && depth <= innerDepth && parser.getName().equals("item")) {
                int[] itemAttrs = android.support.v7.appcompat.R.styleable.ColorStateListItem;
                TypedArray array;
                // Without a theme, attributes are read from the resources alone, so theme
                // attribute references are not resolved.
                if (theme == null) {
                    array = resources.obtainAttributes(attrs, itemAttrs);
                } else {
                    array = theme.obtainStyledAttributes(attrs, itemAttrs, 0, 0);
                }
                // An item with no color attribute gets the fixed fallback value passed here.
                int color = array.getColor(android.support.v7.appcompat.R.styleable.ColorStateListItem_android_color, -65281);
                float alpha = 1.0F;
                // When both are present, android:alpha wins over alpha. A missing alpha keeps the
                // color's own alpha.
                if (array.hasValue(android.support.v7.appcompat.R.styleable.ColorStateListItem_android_alpha)) {
                    alpha = array.getFloat(android.support.v7.appcompat.R.styleable.ColorStateListItem_android_alpha, 1.0F);
                } else if (array.hasValue(android.support.v7.appcompat.R.styleable.ColorStateListItem_alpha)) {
                    alpha = array.getFloat(android.support.v7.appcompat.R.styleable.ColorStateListItem_alpha, 1.0F);
                }
                array.recycle();

                // Every attribute other than color/alpha is a state; false states are stored negated.
                int attributeCount = attrs.getAttributeCount();
                int[] stateSpec = new int[attributeCount];
                int stateCount = 0;
                for (int index = 0; index < attributeCount; index++) {
                    int nameResource = attrs.getAttributeNameResource(index);
                    if (nameResource != android.R.attr.color && nameResource != android.R.attr.alpha
                            && nameResource != R.attr.alpha) {
                        if (!attrs.getAttributeBooleanValue(index, false)) {
                            nameResource = -nameResource;
                        }
                        stateSpec[stateCount] = nameResource;
                        stateCount++;
                    }
                }
                // stateSpec was sized for every attribute; trimming keeps only the stateCount
                // entries actually written.
                int[] trimmedSpec = StateSet.trimStateSet(stateSpec, stateCount);
                // Scales the color's own alpha by the item alpha and rounds. For example, a color
                // with alpha 255 and an item alpha of 0.5 gives round(127.5) = 128.
                colors = d.a(colors, count, ColorUtils.setAlphaComponent(color, Math.round(Color.alpha(color) * alpha)));
                stateSpecs = d.a(stateSpecs, count, trimmedSpec);
                count++;
            }
        }
        // The result keeps item order, and an item with no states gets an empty spec. An empty
        // selector yields a list with zero entries.
        int[] finalColors = new int[count];
        int[][] finalStateSpecs = new int[count][];
        System.arraycopy(colors, 0, finalColors, 0, count);
        System.arraycopy(stateSpecs, 0, finalStateSpecs, 0, count);
        return new ColorStateList(finalStateSpecs, finalColors);
    }
}
