/*
 * Local stand-in for the app's HTTP API / IM server (media part): generates in code the files the
 * real servers would host, so nothing is read from disk: small PNG images (avatars, content
 * pictures), a silent MP3 (songs) and an apk-like zip (update download).
 */
package server;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class Media {

    private Media() {
    }

    /**
     * A w x h RGB PNG: a colour taken from the seed text, with a lighter diagonal band so the
     * picture is not a flat square.
     */
    static byte[] png(String seed, int w, int h) {
        int hash = seed.hashCode();
        int r = 64 + (hash & 0x7f);
        int g = 64 + ((hash >> 8) & 0x7f);
        int b = 64 + ((hash >> 16) & 0x7f);
        byte[] raw = new byte[h * (1 + w * 3)];
        int p = 0;
        for (int y = 0; y < h; y++) {
            raw[p++] = 0; // filter type: none
            for (int x = 0; x < w; x++) {
                boolean band = Math.abs(x - y * w / h) < Math.max(2, w / 8);
                raw[p++] = (byte) (band ? Math.min(255, r + 80) : r);
                raw[p++] = (byte) (band ? Math.min(255, g + 80) : g);
                raw[p++] = (byte) (band ? Math.min(255, b + 80) : b);
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream idat = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!deflater.finished()) {
            int n = deflater.deflate(buf);
            idat.write(buf, 0, n);
        }
        deflater.end();

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0x89);
        out.write('P');
        out.write('N');
        out.write('G');
        out.write(0x0d);
        out.write(0x0a);
        out.write(0x1a);
        out.write(0x0a);
        ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
        writeInt(ihdr, w);
        writeInt(ihdr, h);
        ihdr.write(8); // bit depth
        ihdr.write(2); // colour type: RGB
        ihdr.write(0); // compression
        ihdr.write(0); // filter
        ihdr.write(0); // interlace
        chunk(out, "IHDR", ihdr.toByteArray());
        chunk(out, "IDAT", idat.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        writeInt(out, data.length);
        out.write(typeBytes, 0, 4);
        out.write(data, 0, data.length);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        writeInt(out, (int) crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, int v) {
        out.write((v >>> 24) & 0xff);
        out.write((v >>> 16) & 0xff);
        out.write((v >>> 8) & 0xff);
        out.write(v & 0xff);
    }

    /**
     * About the given number of seconds of silence as MPEG-1 Layer III frames (128 kbit/s,
     * 44.1 kHz, stereo): each 417-byte frame is a valid header followed by all-zero side
     * information and main data, which decodes to silence.
     */
    static byte[] mp3(int seconds) {
        int frames = Math.max(1, seconds * 39);
        int frameLength = 417; // 144 * 128000 / 44100, no padding
        byte[] data = new byte[frames * frameLength];
        for (int i = 0; i < frames; i++) {
            int p = i * frameLength;
            data[p] = (byte) 0xff;
            data[p + 1] = (byte) 0xfb; // MPEG-1, Layer III, no CRC
            data[p + 2] = (byte) 0x90; // 128 kbit/s, 44.1 kHz, no padding
            data[p + 3] = (byte) 0x00; // stereo
        }
        return data;
    }

    /**
     * An apk-like zip: a manifest text and a placeholder dex, enough for a download and an
     * install intent to be tried.
     */
    static byte[] apk(String packageName, int versionCode, String versionName) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
            String manifest = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n"
                    + "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\""
                    + packageName + "\" android:versionCode=\"" + versionCode + "\" android:versionName=\""
                    + versionName + "\"/>\n";
            zip.write(manifest.getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
            zip.putNextEntry(new ZipEntry("classes.dex"));
            zip.write("dex\n035\0".getBytes(StandardCharsets.US_ASCII));
            zip.write(new byte[4096]);
            zip.closeEntry();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }
}
