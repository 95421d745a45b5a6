/*
 * Robolectric tests, run with native graphics, that render nick bitmaps from TextGenerator over a
 * solid blue PNG background. They check the output size, the corner pixel's background colour and
 * the text colour found by pixel search, and they also cover the wide-character counting in Utils.
 */
package com.talvetra.velib.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.talvetra.velib.anim.model.Element;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.stream.IntStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextGeneratorTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Writes an 8x8 blue PNG to a new temporary file so getNickBitmap has a real image to decode;
     * the 72x64 size assertions are tied to the width 0.1 and height 0.05 set here.
     */
    private Element blueElement(String text, String textColor) throws Exception {
        Bitmap blue = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        blue.eraseColor(Color.BLUE);
        File file = folder.newFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            blue.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Element element = new Element();
        element.setText(text);
        element.setTextColor(textColor);
        element.setWidth(0.1f);
        element.setHeight(0.05f);
        element.setBackgroundPath(file.getPath());
        return element;
    }

    /**
     * Matches exact ARGB values only, so blended edge pixels don't count; a pass needs at least
     * one pixel of pure text colour.
     */
    private static boolean hasPixel(Bitmap bitmap, int color) {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return IntStream.of(pixels).anyMatch(pixel -> pixel == color);
    }

    @Test
    public void drawsTextOverBackground() throws Exception {
        Bitmap bitmap = new TextGenerator().getNickBitmap(blueElement("Hi", "#FF0000"));

        assertEquals(72, bitmap.getWidth());
        assertEquals(64, bitmap.getHeight());
        // The top-left corner must keep the background colour, so text is expected not to cover
        // it.
        assertEquals(Color.BLUE, bitmap.getPixel(0, 0));
        assertTrue(hasPixel(bitmap, Color.RED));
        // With alpha 0x80 only the corner is rechecked, because the blended text pixels will not
        // equal a pure colour.
        bitmap = new TextGenerator().getNickBitmap(blueElement("Hi", "#80FF0000"));
        assertEquals(Color.BLUE, bitmap.getPixel(0, 0));
    }

    @Test
    public void missingOrBadTextColorDrawsWhiteText() throws Exception {
        TextGenerator generator = new TextGenerator();
        // A null colour and an unparseable colour should both fall back to white text.
        for (String textColor : new String[] {null, "notacolor"}) {
            Bitmap bitmap = generator.getNickBitmap(blueElement("Plain", textColor));

            assertEquals(Color.BLUE, bitmap.getPixel(0, 0));
            assertTrue(hasPixel(bitmap, Color.WHITE));
        }
    }

    @Test
    public void cutCountsWideCharactersTwice() {
        // The two wide chars weigh 2 each and the ASCII letters 1 each, so 2+2+1+1 = 6; under
        // limit 5 the cut stops at weight 4, because a third wide char would make 6.
        assertEquals(6, Utils.getStringLength("你好ab"));
        assertEquals("你好", Utils.getLimitSubstring("你好世界", 5));
    }
}
