/*
 * Gathers many unrelated interface implementations in one final class; the variant field changes
 * behavior only in initialize. Subtitle support uses three matching lists of eight MIME types:
 * isSubtitleMime accepts them, createParser builds a parser for each, and getCueType returns 1 or
 * 2. Codecs are made by createCodec, then configured and started by openCodec inside Trace
 * sections, and released if a step fails. The capture-result methods answer UNKNOWN, -1, null or
 * false, or throw NoSuchElementException. The remaining methods parse paths, read the clock once,
 * look up a Mac and log profile-install results.
 */
package app.media;

import app.adapter.DirectCodecAdapter;
import app.camera.CaptureResultSupport;
import app.camera.VariantHandler;
import app.capture.CaptureDataType;
import app.capture.CaptureFeature;
import app.capture.CaptureFormat;
import app.capture.CaptureKind;
import app.capture.CapturePriority;
import app.capture.CaptureResultData;
import app.capture.CaptureSampleType;
import app.checks.NullChecks;
import app.chunk.ChunkIterator;
import app.clock.ClockState;
import app.codec.CodecAdapter;
import app.codec.CodecAdapterFactory;
import app.codec.CodecConfig;
import app.container.ComponentContainer;
import app.container.FragmentRegistry;
import app.container.Registrar;
import app.dvb.DvbParser;
import app.factory.ComponentFactory;
import app.format.TrackFormat;
import app.io.FilePath;
import app.io.TextBuffer;
import app.listeners.CaptureListener;
import app.loader.UriParser;
import app.modules.AppModule;
import app.mp4vtt.Mp4VttParser;
import app.paths.PathParser;
import app.platform.PlatformComponent;
import app.platform.PlatformInfo;
import app.ssa.SsaParser;
import app.startup.InstallDiagnostics;
import app.startup.StartupTask;
import app.state.StateObserver;
import app.state.StateStore;
import app.stream.DataSourceStream;
import app.subrip.SubripParser;
import app.subtitle.SubtitleParser;
import app.subtitle.SubtitleParserFactory;
import app.telemetry.FirelogConfig;
import app.telemetry.FirelogRegistry;
import app.text.StringUtils;
import app.ttml.TtmlParser;
import app.tx3g.Tx3gParser;
import app.util.Parsers;
import app.webvtt.WebvttParser;

import android.content.Context;
import android.hardware.camera2.CaptureResult;
import android.media.MediaCodec;
import android.net.Uri;
import android.os.Trace;
import android.util.Log;

import com.google.crypto.tink.subtle.EngineWrapper;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.crypto.Mac;

public final class MediaCodecHub implements AppModule, ComponentFactory, CaptureResultData, Registrar, SubtitleParserFactory, StartupTask, UriParser, CodecAdapterFactory, ChunkIterator, InstallDiagnostics, EngineWrapper<Mac> {
    public static MediaCodecHub instance;
    /**
     * Read only by initialize, where 9 yields a PlatformComponent and every other value takes the
     * Firelog registration path.
     */
    public final int variant;

    public MediaCodecHub(int variant) {
        this.variant = variant;
    }

    public MediaCodecHub() {
        this.variant = 19;
        new StateStore();
        new StateObserver();
    }

    public MediaCodecHub(Context context) {
        this.variant = 15;
        context.getApplicationContext();
    }

    public MediaCodecHub(FragmentRegistry fragmentManager) {
        this.variant = 11;
        NullChecks.checkParameter(fragmentManager, "fragmentManager");
        new CopyOnWriteArrayList<>();
    }

    // True when the path does not end in ".class".
    public static final boolean isClassFile(FilePath source) {
        String path = source.asString();
        // Tests the region that starts six characters before the end against ".class"; for
        // "Foo.class", of length 9, that region starts at index 3.
        return !StringUtils.regionMatches(path.length() - ".class".length(), 0, ".class".length(), path, ".class", true);
    }

    /**
     * Creates the codec by the exact component name from config.codecInfo inside a Trace section
     * named after it. The caller owns the returned codec and must release it, which openCodec does
     * on failure.
     */
    public static MediaCodec createCodec(CodecConfig config) throws IOException {
        String codecName = config.codecInfo.name;
        Trace.beginSection("createCodec:" + codecName);
        MediaCodec codec = MediaCodec.createByCodecName(codecName);
        Trace.endSection();
        return codec;
    }

    public static FilePath sourceFromString(String text, boolean isPinned) {
        NullChecks.checkParameter(text, "<this>");
        // Writes the text into a fresh TextBuffer so PathParser reads it from a buffer, and passes
        // isPinned through unchanged.
        TextBuffer buffer = new TextBuffer();
        buffer.writeText(text);
        return PathParser.toPath(buffer, isPinned);
    }

    public static FilePath sourceFromFile(File file) {
        // File.toString gives the path as the File was built, relative or absolute, without
        // resolving it; the result is never pinned.
        String path = file.toString();
        NullChecks.checkValue(path, "toString()");
        return sourceFromString(path, false);
    }

    @Override
    public final CaptureKind getKind() {
        return CaptureKind.UNKNOWN;
    }

    /**
     * This result has no offset, so the getter throws NoSuchElementException instead of returning
     * a sentinel. getStartTime does the same, while getTimestamp answers -1.
     */
    @Override
    public final long getOffset() {
        throw new NoSuchElementException();
    }

    @Override
    public final void addListener(CaptureListener listener) {
        CaptureResultSupport.addListener(this, listener);
    }

    @Override
    public final CapturePriority getPriority() {
        return CapturePriority.DEFAULT;
    }

    @Override
    public final long getTimestamp() {
        return -1L;
    }

    // Records the clock reading only once.
    @Override
    public final void refreshClock() throws IOException {
        // The outer ClockState.lock serializes whole refreshes, so two callers cannot both see
        // initialized as false and both read the time. stateLock guards only the flag and time
        // fields and is not held while readTime runs.
        synchronized (ClockState.lock) {
            Object stateLock = ClockState.stateLock;
            synchronized (stateLock) {
                if (ClockState.initialized) {
                    return;
                }
            }
            // If readTime throws IOException, nothing is stored and initialized stays false, so
            // the next call reads again.
            long time = ClockState.readTime();
            synchronized (stateLock) {
                ClockState.time = time;
                ClockState.initialized = true;
            }
        }
    }

    @Override
    public final boolean next() {
        return false;
    }

    @Override
    public final void reset() {
    }

    @Override
    public final CaptureResult getCaptureResult() {
        return null;
    }

    @Override
    public final boolean isSupported(CaptureFeature feature) {
        return false;
    }

    @Override
    public final SubtitleParser createParser(TrackFormat format) {
        // The string switch matches exactly, with case counting; a null mimeType skips it and
        // reaches the same IllegalArgumentException, with "null" in the message.
        String mimeType = format.mimeType;
        if (mimeType != null) {
            List initializationData = format.initializationData;
            // Only the ssa, dvbsubs and tx3g parsers receive the format's initialization data; pgs
            // is served by a VariantHandler of variant 9.
            switch (mimeType) {
                case "text/vtt":
                    return new WebvttParser(12);
                case "application/x-subrip":
                    return new SubripParser();
                case "text/x-ssa":
                    return new SsaParser(initializationData);
                case "application/ttml+xml":
                    return new TtmlParser();
                case "application/dvbsubs":
                    return new DvbParser(initializationData);
                case "application/x-quicktime-tx3g":
                    return new Tx3gParser(initializationData);
                case "application/x-mp4-vtt":
                    return new Mp4VttParser(0);
                case "application/pgs":
                    return new VariantHandler(9);
            }
        }
        throw new IllegalArgumentException("Unsupported MIME type: " + mimeType);
    }

    @Override
    public final int getCueType(TrackFormat format) {
        // Returns 2 for dvbsubs, pgs, mp4-vtt and tx3g, and 1 for vtt, ssa, subrip and ttml. Each
        // type isSubtitleMime accepts has a case both here and in createParser, so neither switch
        // falls through to its exception for such a type.
        String mimeType = format.mimeType;
        if (mimeType != null) {
            switch (mimeType) {
                case "application/dvbsubs":
                case "application/pgs":
                case "application/x-mp4-vtt":
                    return 2;
                case "text/vtt":
                case "text/x-ssa":
                case "application/x-subrip":
                case "application/ttml+xml":
                    return 1;
                case "application/x-quicktime-tx3g":
                    return 2;
            }
        }
        throw new IllegalArgumentException("Unsupported MIME type: " + mimeType);
    }

    @Override
    public final boolean isSubtitleMime(TrackFormat format) {
        // Objects.equals treats a null mimeType as unequal to every entry, so null yields false
        // here, while the two switches above throw for it.
        return Objects.equals(format.mimeType, "text/x-ssa") || Objects.equals(format.mimeType, "text/vtt") || Objects.equals(format.mimeType, "application/x-quicktime-tx3g") || Objects.equals(format.mimeType, "application/x-subrip") || Objects.equals(format.mimeType, "application/x-mp4-vtt") || Objects.equals(format.mimeType, "application/pgs") || Objects.equals(format.mimeType, "application/dvbsubs") || Objects.equals(format.mimeType, "application/ttml+xml");
    }

    @Override
    public final CaptureDataType getDataType() {
        return CaptureDataType.UNKNOWN;
    }

    @Override
    public final CaptureSampleType getSampleType() {
        return CaptureSampleType.UNKNOWN;
    }

    @Override
    public final CaptureFormat getFormat() {
        return CaptureFormat.UNKNOWN;
    }

    @Override
    public final long getStartTime() {
        throw new NoSuchElementException();
    }

    @Override
    public final Object initialize(ComponentContainer container) {
        // Variant 9 returns a new PlatformComponent without using the container. Any other variant
        // fetches PlatformInfo from the container, registers a new FirelogConfig while holding the
        // FirelogRegistry class lock, and returns a fresh hub of variant 0.
        switch (this.variant) {
            case 9:
                return new PlatformComponent();
            default:
                PlatformInfo platformInfo = (PlatformInfo) container.get(PlatformInfo.class);
                synchronized (FirelogRegistry.class) {
                    byte setFlags = 1 | 2;
                    if (setFlags != 3) {
                        StringBuilder sb = new StringBuilder();
                        if ((setFlags & 1) == 0) {
                            sb.append(" enableFirelog");
                        }
                        if ((setFlags & 2) == 0) {
                            sb.append(" firelogEventType");
                        }
                        throw new IllegalStateException("Missing required properties:".concat(sb.toString()));
                    }
                    FirelogRegistry.register(new FirelogConfig());
                }
                return new MediaCodecHub(0);
        }
    }

    @Override
    public final Mac getInstance(String algorithm, Provider provider) throws NoSuchAlgorithmException {
        // A null provider falls back to Mac.getInstance(algorithm), which takes the first
        // installed provider that supports the algorithm, in preference order. Otherwise the given
        // provider is used and must support it.
        return provider == null ? Mac.getInstance(algorithm) : Mac.getInstance(algorithm, provider);
    }

    @Override
    public final CodecAdapter openCodec(CodecConfig config) throws IOException {
        MediaCodec codec = null;
        // MediaCodec must be configured before start. Flags 0 leaves out CONFIGURE_FLAG_ENCODE, so
        // the codec is set up to decode.
        try {
            codec = createCodec(config);
            Trace.beginSection("configureCodec");
            codec.configure(config.format, config.surface, config.crypto, 0);
            Trace.endSection();
            Trace.beginSection("startCodec");
            codec.start();
            Trace.endSection();
            return new DirectCodecAdapter(codec);
        } catch (IOException | RuntimeException e) {
            if (codec != null) {
                codec.release();
            }
            throw e;
        }
    }

    @Override
    public final void logCompressedProfile() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    @Override
    public final void logResult(int code, Serializable serializable) {
        String message;
        // Codes 1 to 8, 10 and 11 map to result names; 9 and every unlisted code, such as 0 or 12,
        // log an empty message.
        switch (code) {
            case 1:
                message = "RESULT_INSTALL_SUCCESS";
                break;
            case 2:
                message = "RESULT_ALREADY_INSTALLED";
                break;
            case 3:
                message = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case 4:
                message = "RESULT_NOT_WRITABLE";
                break;
            case 5:
                message = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case 6:
                message = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case 7:
                message = "RESULT_IO_EXCEPTION";
                break;
            case 8:
                message = "RESULT_PARSE_EXCEPTION";
                break;
            case 9:
            default:
                message = "";
                break;
            case 10:
                message = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case 11:
                message = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
        }
        // Only codes 6, 7 and 8 log at error level and cast serializable to Throwable, so for them
        // it must be a Throwable or null. For example, code 7 with an IOException logs
        // RESULT_IO_EXCEPTION with its stack trace.
        if (code == 6 || code == 7 || code == 8) {
            Log.e("ProfileInstaller", message, (Throwable) serializable);
        } else {
            Log.d("ProfileInstaller", message);
        }
    }

    @Override
    public final Object readFromUri(Uri uri, DataSourceStream stream) throws IOException {
        // The uri is not used. Only the first line of the stream, decoded with the default
        // charset, is parsed; on an empty stream readLine returns null, and that null is what
        // Parsers.parseLine receives.
        return Parsers.parseLine(new BufferedReader(new InputStreamReader(stream)).readLine());
    }
}
