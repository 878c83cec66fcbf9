// Firmware catalogue of the Rtower REST replacement: the latest firmware version per device name and
// a plain stand-in firmware package for it (a zip in the Nordic DFU layout: manifest.json,
// application.bin, application.dat, built here), handed out behind one-hour download tokens.
package stubs.host;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class Firmwares {

    /** Where the packages are served, relative to the REST base URL. */
    static final String FILE_PATH = "api/v1/x/firmwares/files/";

    private static final long TOKEN_LIFETIME_MS = 3_600_000L;

    /** Latest version per device name (DeviceName of the app). */
    static final Map<String, String> LATEST = new LinkedHashMap<>();

    static {
        LATEST.put("Calbera_Connect", ConnectBox.LATEST_FIRMWARE);
        for (String card : new String[] {"Calbera_Sel", "Calbera_Ph_Me", "Calbera_Ph_On", "Calbera_Ph_Po",
                "Calbera_Redox", "Calbera_Temp", "Calbera_Trio"}) {
            LATEST.put(card, Cards.LATEST_FIRMWARE);
        }
    }

    private final SecureRandom random = new SecureRandom();
    private final Map<String, Long> tokenExpiry = new HashMap<>();
    private final Map<String, byte[]> packages = new HashMap<>();

    /** The DfuRecord for the newest firmware when it is newer than current, else null. */
    synchronized Map<String, Object> latest(String deviceName, String current) {
        String version = LATEST.get(deviceName);
        if (version == null || compare(version, current) <= 0) return null;
        String file = deviceName + "-" + version + ".zip";
        byte[] zip = packages.computeIfAbsent(file, f -> buildPackage(deviceName, version));
        String token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        tokenExpiry.put(token + "/" + file, System.currentTimeMillis() + TOKEN_LIFETIME_MS);
        Map<String, Object> record = new LinkedHashMap<>();
        record.put("version", version);
        record.put("url", FILE_PATH + file + "?dlToken=" + token);
        record.put("hashMd5", hash("MD5", zip));
        record.put("hashSha1", hash("SHA-1", zip));
        record.put("hashSha256", hash("SHA-256", zip));
        return record;
    }

    /** The package bytes if the token was issued for this file and has not expired, else null. */
    synchronized byte[] download(String file, String token) {
        Long expiry = tokenExpiry.get(token + "/" + file);
        if (expiry == null || expiry < System.currentTimeMillis()) return null;
        return packages.get(file);
    }

    /**
     * Compares versions part by part as numbers: dotted ones ("1.02.3" equals "1.2.3") as the
     * Connect box reports them, and the cards' undotted form ("00010200") as one number. A missing
     * current version counts as older than anything.
     */
    static int compare(String a, String b) {
        String[] pa = parts(a);
        String[] pb = parts(b);
        if (pb.length == 0) return pa.length == 0 ? 0 : 1;
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            long va = i < pa.length ? Long.parseLong(pa[i]) : 0;
            long vb = i < pb.length ? Long.parseLong(pb[i]) : 0;
            if (va != vb) return Long.compare(va, vb);
        }
        return 0;
    }

    private static String[] parts(String version) {
        if (version == null) return new String[0];
        String digits = version.replaceAll("[^0-9]+", ".").replaceAll("^\\.+|\\.+$", "");
        return digits.isEmpty() ? new String[0] : digits.split("\\.");
    }

    /** The first line of application.bin names the device and the version it carries. */
    static byte[] buildPackage(String deviceName, String version) {
        try {
            ByteArrayOutputStream image = new ByteArrayOutputStream();
            image.write(("FW " + deviceName + " " + version + "\n").getBytes(StandardCharsets.US_ASCII));
            byte[] block = (deviceName + version).getBytes(StandardCharsets.US_ASCII);
            MessageDigest sha = MessageDigest.getInstance("SHA-256");
            while (image.size() < 4096) {
                block = sha.digest(block);
                image.write(block);
            }
            byte[] bin = image.toByteArray();
            byte[] dat = sha.digest(bin);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(out)) {
                put(zip, "manifest.json", ("{\"manifest\":{\"application\":{\"bin_file\":\"application.bin\","
                        + "\"dat_file\":\"application.dat\"}}}").getBytes(StandardCharsets.US_ASCII));
                put(zip, "application.bin", bin);
                put(zip, "application.dat", dat);
            }
            return out.toByteArray();
        } catch (IOException | java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void put(ZipOutputStream zip, String name, byte[] bytes) throws IOException {
        zip.putNextEntry(new ZipEntry(name));
        zip.write(bytes);
        zip.closeEntry();
    }

    private static String hash(String algorithm, byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance(algorithm).digest(bytes)) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
