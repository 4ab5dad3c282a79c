/*
 * Checks MediaCodecHub's conversion of text and of a File into a FilePath. Text is normalised by
 * collapsing repeated slashes and dropping "." segments and a trailing slash, while "./" alone
 * becomes ".". The boolean argument becomes isPinned, and the File case gives an unpinned path. It
 * also pins isClassFile results, and requires a NullPointerException for null text.
 */
package app.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import app.io.FilePath;

import org.junit.Test;

import java.io.File;

public class PathTest {
    @Test
    public void parsesTextAndFilesIntoPaths() {
        FilePath pinned = MediaCodecHub.sourceFromString("/sdcard//Movies/./clip.srt", true);
        assertEquals("/sdcard/Movies/clip.srt", pinned.asString());
        assertTrue(pinned.isPinned);
        assertEquals("subs/a.vtt", MediaCodecHub.sourceFromString("subs/a.vtt/", false).asString());
        assertEquals(".", MediaCodecHub.sourceFromString("./", false).asString());
        FilePath file = MediaCodecHub.sourceFromFile(new File("cache", "b.ass"));
        assertEquals("cache/b.ass", file.asString());
        assertFalse(file.isPinned);
    }

    @Test
    public void classFileCheckIsTrueWithoutTheSuffix() {
        assertFalse(MediaCodecHub.isClassFile(MediaCodecHub.sourceFromString("A.class", false)));
        assertFalse(MediaCodecHub.isClassFile(MediaCodecHub.sourceFromString("a/B.CLASS", false)));
        assertTrue(MediaCodecHub.isClassFile(MediaCodecHub.sourceFromString("x.java", false)));
        assertTrue(MediaCodecHub.isClassFile(MediaCodecHub.sourceFromString("x", false)));
    }

    @Test
    public void nullTextIsRejected() {
        // The expected message names <this> as the null value.
        NullPointerException e = assertThrows(NullPointerException.class, () -> MediaCodecHub.sourceFromString(null, false));
        assertTrue(e.getMessage().contains("<this>"));
    }
}
