// Small stand-in written for this project for Baidu's AIP image-classify SDK
// (plant recognition). The real SDK can only call Baidu's hosts; this class computes
// its answer locally from the image's mean colour. Not the original SDK.
package com.baidu.aip.imageclassify;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

public class AipImageClassify {

    private static final int MAX_RESULTS = 5;
    private static final int MAX_SAMPLES = 64;
    private static final AtomicLong LOG_ID = new AtomicLong(System.currentTimeMillis());

    /** name, reference colour (r, g, b), description */
    private static final Object[][] PLANTS = {
            {"玫瑰", new int[]{200, 30, 60},
                    "玫瑰是蔷薇科蔷薇属的落叶灌木，花色艳丽，香气浓郁，常用作观赏和提取香料。"},
            {"向日葵", new int[]{250, 200, 30},
                    "向日葵是菊科向日葵属的一年生草本植物，花盘随太阳转动，种子可食用和榨油。"},
            {"薰衣草", new int[]{150, 110, 200},
                    "薰衣草是唇形科薰衣草属的多年生草本或小灌木，紫色花穗芳香，可提取精油。"},
            {"绿萝", new int[]{60, 150, 60},
                    "绿萝是天南星科麒麟叶属的常绿藤本植物，叶片翠绿，耐阴好养，适合室内栽培。"},
            {"龙船花", new int[]{235, 90, 40},
                    "龙船花是茜草科龙船花属的常绿灌木，花序球状，花色橙红，花期很长。"},
            {"百合", new int[]{245, 245, 235},
                    "百合是百合科百合属的多年生草本球根植物，花朵洁白大方，寓意百年好合。"},
            {"蓝雪花", new int[]{110, 150, 225},
                    "蓝雪花是白花丹科蓝雪花属的常绿小灌木，花色淡蓝清雅，夏季开花不断。"},
            {"多肉植物", new int[]{140, 165, 140},
                    "多肉植物是指根、茎或叶肥厚多汁、能贮藏水分的植物，株型小巧，耐旱易养。"},
    };

    private final String appId;
    private final String apiKey;
    private final String secretKey;
    private int connectionTimeoutInMillis;
    private int socketTimeoutInMillis;

    /**
     * The credentials are only stored here; nothing is sent to Baidu, so wrong keys never give the
     * error the SDK would return.
     */
    public AipImageClassify(String appId, String apiKey, String secretKey) {
        this.appId = appId;
        this.apiKey = apiKey;
        this.secretKey = secretKey;
    }

    /**
     * Both timeouts are stored but never read in this stub, whereas the SDK applies them to its
     * HTTP calls.
     */
    public void setConnectionTimeoutInMillis(int timeout) {
        this.connectionTimeoutInMillis = timeout;
    }

    public void setSocketTimeoutInMillis(int timeout) {
        this.socketTimeoutInMillis = timeout;
    }

    public JSONObject plantDetect(byte[] image, HashMap<String, String> options) {
        JSONObject answer = new JSONObject();
        try {
            answer.put("log_id", LOG_ID.incrementAndGet());
            Bitmap bitmap = isImage(image) ? BitmapFactory.decodeByteArray(image, 0, image.length) : null;
            if (bitmap == null) {
                answer.put("error_code", 216201);
                answer.put("error_msg", "image format error");
                return answer;
            }
            final int[] mean = meanColour(bitmap);
            int baikeNum = parseInt(options == null ? null : options.get("baike_num"), 0);

            List<Integer> order = new ArrayList<Integer>();
            for (int i = 0; i < PLANTS.length; i++) {
                order.add(i);
            }
            Collections.sort(order, new Comparator<Integer>() {
                @Override
                public int compare(Integer a, Integer b) {
                    return Double.compare(distance(mean, a), distance(mean, b));
                }
            });

            String server = System.getProperty("altebex.server", "http://localhost:8080/");
            JSONArray result = new JSONArray();
            for (int rank = 0; rank < order.size() && rank < MAX_RESULTS; rank++) {
                int index = order.get(rank);
                String name = (String) PLANTS[index][0];
                // This is not a model confidence as the service returns. It only falls with colour
                // distance d: 1/(1 + d/100), rounded to four places. So d = 0 gives 1.0 and d =
                // 100 gives 0.5.
                double score = Math.round(10000.0 / (1.0 + distance(mean, index) / 100.0)) / 10000.0;
                JSONObject item = new JSONObject();
                item.put("name", name);
                item.put("score", score);
                if (rank < baikeNum) {
                    JSONObject baike = new JSONObject();
                    // Both links are built here from the plant name and the altebex.server
                    // property, not looked up as the service does.
                    baike.put("baike_url", "https://baike.example/item/" + name);
                    baike.put("image_url", server + "img/baike_" + index + ".png");
                    baike.put("description", PLANTS[index][2]);
                    item.put("baike_info", baike);
                }
                result.put(item);
            }
            answer.put("result", result);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return answer;
    }

    /** Baidu takes JPEG, PNG and BMP; other bytes are a format error. */
    private static boolean isImage(byte[] b) {
        return b != null && b.length > 4 && ((b[0] == (byte) 0xFF && b[1] == (byte) 0xD8)
                || (b[0] == (byte) 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G') || (b[0] == 'B' && b[1] == 'M'));
    }

    /** Mean colour {r, g, b} over a grid of at most 64x64 sample points. */
    private static int[] meanColour(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        int stepX = Math.max(1, width / MAX_SAMPLES);
        int stepY = Math.max(1, height / MAX_SAMPLES);
        long r = 0;
        long g = 0;
        long b = 0;
        long count = 0;
        for (int y = 0; y < height; y += stepY) {
            for (int x = 0; x < width; x += stepX) {
                int c = pixels[y * width + x];
                r += Color.red(c);
                g += Color.green(c);
                b += Color.blue(c);
                count++;
            }
        }
        if (count == 0) {
            return new int[]{0, 0, 0};
        }
        return new int[]{(int) (r / count), (int) (g / count), (int) (b / count)};
    }

    private static double distance(int[] rgb, int plantIndex) {
        int[] ref = (int[]) PLANTS[plantIndex][1];
        double dr = rgb[0] - ref[0];
        double dg = rgb[1] - ref[1];
        double db = rgb[2] - ref[2];
        return Math.sqrt(dr * dr + dg * dg + db * db);
    }

    private static int parseInt(String value, int fallback) {
        if (value == null) {
            return fallback;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
