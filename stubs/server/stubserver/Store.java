/*
 * The server stand-in's in-memory store: tables of records (JSON objects keyed as the app's beans),
 * the SMS outbox that stands for the SMS gateway, the uploaded files, and the payment switch that
 * stands for the payment provider (unpaid unless a test switches it).
 */
package stubserver;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import javax.imageio.ImageIO;

public class Store {
    /** One record; its keys are the JSON keys. */
    public static class Rec extends LinkedHashMap<String, Object> {
        public String str(String key) {
            Object value = get(key);
            return value == null ? null : String.valueOf(value);
        }

        public int num(String key) {
            Object value = get(key);
            return value == null || "".equals(value) ? 0 : (int) Double.parseDouble(String.valueOf(value));
        }

        public Rec with(Object... keyValues) {
            for (int i = 0; i < keyValues.length; i += 2) put((String) keyValues[i], keyValues[i + 1]);
            return this;
        }

        /** A shallow copy to answer with, so answers don't alias the store. */
        public Rec copy() {
            Rec rec = new Rec();
            rec.putAll(this);
            return rec;
        }

        /** A copy without the keys the app is not to see. */
        public Rec without(String... keys) {
            Rec rec = copy();
            for (String key : keys) rec.remove(key);
            return rec;
        }

        /** A new record of just these keys: the ones a bean reads. */
        public Rec pick(String... keys) {
            Rec rec = new Rec();
            for (String key : keys) rec.put(key, get(key));
            return rec;
        }
    }

    private final Map<String, List<Rec>> tables = new HashMap<>();
    private final Map<String, Integer> ids = new HashMap<>();
    /** phone -> last SMS code sent to it */
    public final Map<String, String> smsOutbox = new HashMap<>();
    /** hash -> uploaded bytes, served under /files/hash */
    public final Map<String, byte[]> files = new HashMap<>();
    /** The payment provider's answer: false (unpaid) unless a test sets it. */
    public boolean paymentsPaid = false;
    public String baseUrl = "http://127.0.0.1/";
    private final Random random = new Random();

    public List<Rec> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** Adds a record with the next id of its table. */
    public Rec add(String table, Object... keyValues) {
        int id = ids.merge(table, 1, Integer::sum);
        Rec rec = new Rec().with("id", id).with(keyValues);
        table(table).add(rec);
        return rec;
    }

    public List<Rec> where(String table, Object... keyValues) {
        List<Rec> found = new ArrayList<>();
        for (Rec rec : table(table)) {
            boolean match = true;
            for (int i = 0; i < keyValues.length; i += 2)
                match &= String.valueOf(keyValues[i + 1]).equals(rec.str((String) keyValues[i]));
            if (match) found.add(rec);
        }
        return found;
    }

    public Rec first(String table, Object... keyValues) {
        List<Rec> found = where(table, keyValues);
        return found.isEmpty() ? null : found.get(0);
    }

    /** The record, or the errno NOT_FOUND answer. */
    public Rec find(String table, Object... keyValues) {
        Rec rec = first(table, keyValues);
        if (rec == null) throw new StubServer.ApiError(StubServer.NOT_FOUND, "记录不存在");
        return rec;
    }

    /** The user's record (user_id the user's id) whose key holds the value, or the errno NOT_FOUND answer. */
    public Rec mine(Rec user, String table, String key, Object value) {
        return mine(user, table, key, value, "记录不存在");
    }

    /** The same, with the message the NOT_FOUND answer gives. */
    public Rec mine(Rec user, String table, String key, Object value, String missing) {
        Rec rec = first(table, key, value, "user_id", user.get("id"));
        if (rec == null) throw new StubServer.ApiError(StubServer.NOT_FOUND, missing);
        return rec;
    }

    /** The page the request asks for (page from 1, page_size, default 10); empty past the end. */
    public static <T> List<T> page(List<T> all, StubServer.Req req) {
        int size = req.integer("page_size", 10), page = req.integer("page", 1);
        int from = Math.max(0, (page - 1) * size);
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    /** Records in the order they were added, newest first. */
    public static <T> List<T> reversed(List<T> records) {
        List<T> list = new ArrayList<>(records);
        Collections.reverse(list);
        return list;
    }

    /** The time now as the app shows it, "yyyy-MM-dd HH:mm". */
    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
    }

    /** The time now in seconds, as records keep their ctime. */
    public static long seconds() {
        return System.currentTimeMillis() / 1000;
    }

    /** Makes a four-digit code for the phone, keeps it in the outbox and prints it. */
    public String sendSms(String phone) {
        String code = String.valueOf(1000 + random.nextInt(9000));
        smsOutbox.put(phone, code);
        System.out.println("[stub sms] " + phone + ": " + code);
        return code;
    }

    /** Checks the code against the last one sent to the phone; a code serves once. */
    public void checkSms(String phone, String code) {
        if (code == null || !code.equals(smsOutbox.get(phone)))
            throw new StubServer.ApiError(StubServer.FAILED, "验证码错误");
        smsOutbox.remove(phone);
    }

    /** Keeps uploaded bytes; answers their hash and the URL this server serves them under. */
    public Rec upload(byte[] bytes) {
        try {
            String hash = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(bytes)));
            files.put(hash, bytes);
            return new Rec().with("hash", hash, "url", url(hash));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The URL this server serves an upload under. */
    public String url(String hash) {
        return baseUrl + "files/" + hash;
    }

    /** The hash when it names an upload, or the errno INVALID_PARAM answer with the message. */
    public String uploaded(String hash, String missing) {
        if (!files.containsKey(hash)) throw new StubServer.ApiError(StubServer.INVALID_PARAM, missing);
        return hash;
    }

    /** A seed picture's URL (see imageFile). */
    public String image(int rgb) {
        return imageFile(rgb).str("url");
    }

    /** A seed picture: a small solid PNG of the colour, kept as an upload; answers its hash and URL. */
    public Rec imageFile(int rgb) {
        BufferedImage picture = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 16; x++) for (int y = 0; y < 16; y++) picture.setRGB(x, y, rgb);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            ImageIO.write(picture, "png", png);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return upload(png.toByteArray());
    }

    public String newToken() {
        return Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
    }
}
