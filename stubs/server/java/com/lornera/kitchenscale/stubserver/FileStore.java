// Stand-in for the kitchen-scale back end's file storage: keeps uploaded and generated files in memory,
// serves them by GET (Range → 206), parses multipart bodies and draws placeholder PNG images.
package com.lornera.kitchenscale.stubserver;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

/**
 * Keeps named files as byte arrays in a concurrent map. generate fills a missing name with a 64×64
 * checkered PNG for .png/.jpg names or 64 KiB derived from the name's hash, and generateCode draws
 * a 200×200 code-like PNG from text. png writes RGB rows with filter byte 0 as IHDR, one zlib IDAT
 * and IEND chunks, each with its CRC. serve answers GET or HEAD with 404, 200, 206 or 416.
 */
class FileStore {
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private static final Pattern RANGE = Pattern.compile("bytes=(\\d*)-(\\d*)");

    void put(String name, byte[] data) {
        files.put(name, data);
    }

    boolean has(String name) {
        return files.containsKey(name);
    }

    /** Makes the content of a seeded file: a PNG for image names, otherwise deterministic bytes. */
    void generate(String name) {
        if (has(name)) {
            return;
        }
        int h = name.hashCode();
        if (name.endsWith(".png") || name.endsWith(".jpg")) {
            put(name, png(64, 64, (x, y) -> ((x / 8 + y / 8) % 2 == 0) ? h & 0xffffff : 0xf4f4f4));
        } else {
            byte[] b = new byte[64 * 1024];
            for (int i = 0; i < b.length; i++) {
                b[i] = (byte) ((i * 31 + h) >> 3);
            }
            put(name, b);
        }
    }

    /** A 25×25 module picture derived from the text (finder squares in three corners), 8 px per module. */
    void generateCode(String name, String text) {
        int n = 25;
        int h = text.hashCode();
        put(name, png(n * 8, n * 8, (x, y) -> {
            int mx = x / 8, my = y / 8;
            boolean dark;
            int fx = mx < 7 ? mx : mx >= n - 7 ? mx - (n - 7) : -1;
            int fy = my < 7 ? my : my >= n - 7 ? my - (n - 7) : -1;
            if (fx >= 0 && fy >= 0 && !(mx >= n - 7 && my >= n - 7)) {
                int d = Math.max(Math.abs(fx - 3), Math.abs(fy - 3));
                dark = d != 2 && d != 4;
            } else {
                dark = Integer.bitCount((mx * 131 + my * 71) ^ h) % 2 == 0;
            }
            return dark ? 0 : 0xffffff;
        }));
    }

    interface Pixel {
        int rgb(int x, int y);
    }

    static byte[] png(int w, int h, Pixel p) {
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            DeflaterOutputStream z = new DeflaterOutputStream(raw);
            for (int y = 0; y < h; y++) {
                z.write(0);
                for (int x = 0; x < w; x++) {
                    int c = p.rgb(x, y);
                    z.write(c >> 16);
                    z.write(c >> 8);
                    z.write(c);
                }
            }
            z.close();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
            Buffer ihdr = new Buffer().writeInt(w).writeInt(h).writeByte(8).writeByte(2).writeByte(0).writeByte(0).writeByte(0);
            chunk(out, "IHDR", ihdr.readByteArray());
            chunk(out, "IDAT", raw.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws java.io.IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.write(new Buffer().writeInt(data.length).write(t).write(data).writeInt((int) crc.getValue()).readByteArray());
    }

    /** GET or HEAD of a stored file; a Range request gets 206 with Content-Range. */
    MockResponse serve(String name, String method, String range) {
        byte[] data = files.get(name);
        if (data == null) {
            return new MockResponse().setResponseCode(404).setBody("not found");
        }
        long total = data.length, from = 0, to = total - 1;
        int status = 200;
        Matcher m = range == null ? null : RANGE.matcher(range.trim());
        // On a 1000-byte file, "bytes=-100" gives 900-999 and "bytes=500-" gives 500-999;
        // "bytes=1200-" gives 416; "bytes=-" gives the whole file with 200.
        if (m != null && m.matches() && !(m.group(1).isEmpty() && m.group(2).isEmpty())) {
            if (m.group(1).isEmpty()) {
                from = Math.max(0, total - Long.parseLong(m.group(2)));
            } else {
                from = Long.parseLong(m.group(1));
                if (!m.group(2).isEmpty()) {
                    to = Math.min(to, Long.parseLong(m.group(2)));
                }
            }
            if (from > to) {
                return new MockResponse().setResponseCode(416).setHeader("Content-Range", "bytes */" + total);
            }
            status = 206;
        }
        MockResponse r = new MockResponse().setResponseCode(status)
                .setHeader("Content-Type", contentType(name))
                .setHeader("Accept-Ranges", "bytes");
        if (status == 206) {
            r.setHeader("Content-Range", "bytes " + from + "-" + to + "/" + total);
        }
        if ("HEAD".equals(method)) {
            return r.setHeader("Content-Length", to - from + 1);
        }
        return r.setBody(new Buffer().write(data, (int) from, (int) (to - from + 1)));
    }

    private static String contentType(String name) {
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
        switch (ext) {
            case "png": return "image/png";
            case "jpg": case "jpeg": return "image/jpeg";
            case "amr": return "audio/amr";
            case "mp4": return "video/mp4";
            case "apk": return "application/vnd.android.package-archive";
            default: return "application/octet-stream";
        }
    }

    /** A multipart part: its file name (null for a plain field) and bytes. */
    static class Part {
        String filename;
        byte[] data;

        String text() {
            return new String(data, StandardCharsets.UTF_8);
        }
    }

    /** Parses a multipart/form-data body into parts by form name. */
    static Map<String, Part> multipart(String contentType, byte[] body) {
        Map<String, Part> parts = new LinkedHashMap<>();
        Matcher bm = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType == null ? "" : contentType);
        if (!bm.find()) {
            return parts;
        }
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String chunk : all.split("--" + Pattern.quote(bm.group(1)))) {
            int sep = chunk.indexOf("\r\n\r\n");
            if (sep < 0) {
                continue;
            }
            String head = chunk.substring(0, sep);
            String content = chunk.substring(sep + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            Matcher nm = Pattern.compile("\\bname=\"([^\"]*)\"").matcher(head);
            if (!nm.find()) {
                continue;
            }
            Part p = new Part();
            Matcher fm = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            p.filename = fm.find() ? fm.group(1) : null;
            p.data = content.getBytes(StandardCharsets.ISO_8859_1);
            parts.put(nm.group(1), p);
        }
        return parts;
    }
}
