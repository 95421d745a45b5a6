/*
 * Draws an element's text, centred, onto a new bitmap with the element's background image
 * stretched beneath it, or a transparent fill when no image decodes. The box size comes from the
 * element's fractional width and height against a 720 by 1280 frame, and grows to fit the text
 * plus padding. Font size and padding are doubled. The Paint and Canvas are created once and
 * reused, so overlapping calls on one instance would share them.
 */
package com.talvetra.velib.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.text.TextUtils;

import com.talvetra.velib.anim.model.Element;

public class TextGenerator {
    private Canvas mCanvas;
    private Paint mPaint;
    private Element mTextElement;

    public Bitmap getNickBitmap(Element element) {
        mTextElement = element;
        String text = element.getText();
        String bgUrl = element.getBackgroundPath();
        int textSize = element.getFontSize();
        int maxLen = element.getMaxLen();
        // Fractions become pixels, e.g. a height of 0.05 gives 64 and a width of 0.25 gives 180.
        int scrHeight = (int) (element.getHeight() * 1280);
        int scrWidth = (int) (element.getWidth() * 720);

        Bitmap bgBitmap = Utils.decodeFileByStream(bgUrl);

        if (bgBitmap == null) {
            bgBitmap = Bitmap.createBitmap(scrWidth, scrHeight, Bitmap.Config.ARGB_8888);
        }

        if (textSize == 0) {
            textSize = 14;
        }

        if (maxLen == 0) {
            maxLen = 5;
        }
        // The limit is maxLen * 2 units as measured by Utils.getStringLength; the default of 5
        // gives 10 before the ellipsis is appended.
        if (Utils.getStringLength(text) > maxLen * 2) {
            text = Utils.getLimitSubstring(text, maxLen * 2) + "…";
        }
        float sx = 2;
        if (mPaint == null) {
            mPaint = new Paint();
            mPaint.setAntiAlias(true);
            mPaint.setStrokeWidth(2.0f);
            mPaint.setTextAlign(Paint.Align.CENTER);
        }
        // The default size of 14 becomes 28.
        textSize = (int) (sx * textSize);
        mPaint.setTextSize(textSize);
        int tcolor = Color.WHITE;
        if (!TextUtils.isEmpty(element.getTextColor())) {
            try {
                // An unparsable colour string falls back to white.
                tcolor = Color.parseColor(element.getTextColor());
            } catch (Exception e) {
                e.printStackTrace();
                tcolor = Color.WHITE;
            }
        }
        mPaint.setColor(tcolor);

        Rect textRect = new Rect();
        mPaint.getTextBounds(text, 0, text.length(), textRect);
        int textWidth = textRect.width();
        int textHeight = textRect.height();
        int padWidth = (int) (sx * 20);
        // With sx = 2, padding is 40 horizontally and 24 vertically.
        if (scrWidth < (textWidth + padWidth)) {
            scrWidth = textWidth + padWidth;
        }

        int padHeight = (int) (sx * 12);
        if (scrHeight < (textHeight + padHeight)) {
            scrHeight = textHeight + padHeight;
        }
        Bitmap textBitmap = Bitmap.createBitmap(scrWidth, scrHeight, Bitmap.Config.ARGB_8888);

        if (mCanvas == null) {
            mCanvas = new Canvas(textBitmap);
        } else {
            // The reused canvas is pointed at the fresh bitmap before drawing.
            mCanvas.setBitmap(textBitmap);
            mCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        }
        if (bgBitmap.getWidth() != scrWidth
                || bgBitmap.getHeight() != scrHeight) {
            // 把背景压缩至布局范围内
            bgBitmap = Bitmap.createScaledBitmap(bgBitmap, scrWidth, scrHeight, true);
        }

        mCanvas.drawBitmap(bgBitmap, 0, 0, null);
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        // Subtracting half of top plus bottom puts the midpoint of the font's top-to-bottom span
        // on the bitmap's vertical centre.
        int baseline = (int) (scrHeight * 0.5f - (fm.top / 2) - (fm.bottom / 2));
        mCanvas.drawText(text, scrWidth * 0.5f, baseline, mPaint);
        return textBitmap;

    }


}
