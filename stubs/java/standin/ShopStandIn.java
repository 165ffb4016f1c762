/*
 * Stand-in server for the host side, not part of the app: the shop API at Api.APP_DOMAIN, the
 * Taobao goods detail and the keyword suggest, answered from stubs/data/shop.json.
 */
package standin;

import java.io.IOException;
import java.math.BigInteger;
import java.net.URLDecoder;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

import static standin.StandInServers.enc;
import static standin.StandInServers.map;
import static standin.StandInServers.ok;
import static standin.StandInServers.resp;

/** Shop paths of the stand-in HTTP server; every answer is computed from the request and the goods data. */
final class ShopStandIn {
    private static final String DETAIL = "/h5/mtop.taobao.detail.getdetail/6.0/";

    static final class Cat {
        int id;
        String title, image;
        List<String> subs, tags;
    }

    static final class Item {
        long id;
        int cat, sales;
        String sub, title, image, shop, city;
        double price, zk, coupon, dsr;
        boolean tmall;
    }

    static final class Data {
        List<Cat> categories;
        List<Item> products;
    }

    private final List<Cat> categories;
    private final List<Item> products;
    private final String base;

    private ShopStandIn(Data data, String base) {
        categories = data.categories;
        products = data.products;
        this.base = base;
    }

    /** The answer for a shop path, or null when the path is not one of the shop's. */
    static Object answer(String path, Map<String, String> q, String base) throws IOException {
        return new ShopStandIn(StandInServers.GSON.fromJson(StandInServers.data("shop.json"), Data.class), base).route(path, q);
    }

    private Object route(String path, Map<String, String> q) throws IOException {
        switch (path) {
            case "/api/getIndexCategories":
                return map("base_resp", ok(), "indexCategories", categories.stream().map(c -> map("title", c.title,
                        "keyword", c.title, "sortIndex", String.valueOf(categories.indexOf(c) + 1), "imageUrl", img(c.image),
                        "tbIndexCategoryItems", c.subs.stream().map(sub -> map("title", sub, "keyword", sub,
                                "sortIndex", String.valueOf(c.subs.indexOf(sub) + 1), "imageUrl", img(sub)))
                                .collect(Collectors.toList()))).collect(Collectors.toList()));
            case "/api/getCategories":
                return map("base_resp", ok(), "categories", categories.stream().map(c -> map("title", c.title,
                        "sortIndex", String.valueOf(categories.indexOf(c) + 1), "tbSecondCategories",
                        c.subs.stream().map(sub -> map("id", c.id + "-" + (c.subs.indexOf(sub) + 1), "title", sub,
                                "sortIndex", String.valueOf(c.subs.indexOf(sub) + 1), "tbCategoryItems",
                                products.stream().filter(p -> p.sub.equals(sub)).map(p -> map("title", p.title,
                                        "keyword", sub, "imageUrl", img(p.image))).collect(Collectors.toList())))
                                .collect(Collectors.toList()))).collect(Collectors.toList()));
            case "/api/getIndexItems": {
                // type 1: the best sellers
                boolean hot = "1".equals(q.get("type"));
                List<Item> items = hot ? sorted(products, "2") : new ArrayList<>();
                Map<String, Object> answer = items(items.subList(0, Math.min(20, items.size())), categories(products), "index_items");
                answer.put("base_resp", hot ? ok() : map("ret", 1, "msg", "unknown type"));
                return answer;
            }
            case "/api/search":
                return search(q);
            case "/api/guessLike": {
                List<Item> all = sorted(products, "2");
                int size = number(q.get("pageSize"), 20, 1, 100), start = number(q.get("pageNum"), 0, 0, 100000) * size;
                List<Item> items = new ArrayList<>();
                for (int i = 0; i < Math.min(size, all.size()); i++) {
                    items.add(all.get((start + i) % all.size()));
                }
                return items(items, new ArrayList<>(), "index_items");
            }
            case "/api/getTaoKouLing": {
                String url = twice(q.get("url"));
                if (url.isEmpty()) {
                    return resp(1, "url is missing");
                }
                String code = new BigInteger(StandInServers.md5(url + twice(q.get("title"))), 16).toString(36).substring(0, 11);
                return map("base_resp", ok(), "kouling", "￥" + code + "￥");
            }
            case "/api/getHotKeyword": {
                Map<String, Integer> sales = new LinkedHashMap<>();
                products.forEach(p -> sales.merge(p.sub, p.sales, Integer::sum));
                return map("querys", sales.keySet().stream().sorted(Comparator.comparing(sales::get).reversed())
                        .limit(10).collect(Collectors.toList()));
            }
            case "/sug":
                return suggest(q.getOrDefault("q", "").trim().toLowerCase(Locale.ROOT));
            case DETAIL:
                return detail(q.getOrDefault("data", ""));
            default:
                return path.matches("/detail/\\d+\\.html") ? page(Long.parseLong(path.replaceAll("\\D", ""))) : null;
        }
    }

    /** Filters by title, category, coupon, Tmall and location, sorts by sortType, pages by pageNum and pageSize. */
    private Object search(Map<String, String> q) {
        String title = q.getOrDefault("title", "").trim().toLowerCase(Locale.ROOT);
        String cat = q.getOrDefault("cat", ""), location = q.getOrDefault("location", "");
        boolean coupon = "1".equals(q.get("isHasCoupon")), tmall = "1".equals(q.get("isTmall"));
        List<Item> byTitle = products.stream().filter(p -> matches(p, title)).collect(Collectors.toList());
        List<Item> hits = sorted(byTitle.stream().filter(p -> (cat.isEmpty() || cat.equals(String.valueOf(p.cat)))
                && (!coupon || p.coupon > 0) && (!tmall || p.tmall) && p.city.contains(location))
                .collect(Collectors.toList()), q.get("sortType"));
        int size = number(q.get("pageSize"), 20, 1, 100), from = (number(q.get("pageNum"), 1, 1, 100000) - 1) * size;
        return items(hits.subList(Math.min(from, hits.size()), Math.min(from + size, hits.size())),
                categories(byTitle), "search_item_result");
    }

    /** Every word of the keyword in the title, the sub-category or the category name. */
    private boolean matches(Item p, String keyword) {
        for (String word : keyword.split("\\s+")) {
            if (!(p.title + " " + p.sub + " " + cat(p).title).toLowerCase(Locale.ROOT).contains(word)) {
                return false;
            }
        }
        return true;
    }

    /** sortType 1: as listed, 2: sales high to low, 3: price low to high, 4: price high to low. */
    private static List<Item> sorted(List<Item> items, String sortType) {
        List<Item> list = new ArrayList<>(items);
        Comparator<Item> price = Comparator.comparingDouble(ShopStandIn::finalPrice);
        if ("2".equals(sortType)) {
            list.sort(Comparator.comparingInt((Item p) -> p.sales).reversed());
        } else if ("3".equals(sortType)) {
            list.sort(price);
        } else if ("4".equals(sortType)) {
            list.sort(price.reversed());
        }
        return list;
    }

    private Object suggest(String q) {
        List<String> words = new ArrayList<>();
        categories.forEach(c -> {
            words.add(c.title);
            words.addAll(c.subs);
        });
        products.forEach(p -> words.add(p.title));
        List<Object> result = new ArrayList<>();
        words.stream().distinct().filter(w -> !q.isEmpty() && w.toLowerCase(Locale.ROOT).contains(q))
                .map(w -> new String[]{w, String.valueOf(products.stream().filter(p -> matches(p, w.toLowerCase(Locale.ROOT))).count())})
                .sorted(Comparator.comparing((String[] w) -> Integer.parseInt(w[1])).reversed()).limit(10).forEach(result::add);
        return map("result", result);
    }

    private Object detail(String data) {
        String id = data.replaceAll(".*\"itemNumId\"\\s*:\\s*\"?(\\d+).*", "$1");
        Item p = products.stream().filter(i -> String.valueOf(i.id).equals(id)).findFirst().orElse(null);
        if (p == null) {
            return map("api", "mtop.taobao.detail.getdetail", "ret", new String[]{"FAIL_SYS_ITEM_NOT_FOUND::宝贝不存在"}, "data", map());
        }
        List<Object> keywords = new ArrayList<>();
        List<String> tags = cat(p).tags;
        for (int i = 0; i < tags.size(); i++) {
            keywords.add(map("attribute", String.valueOf(p.cat * 10 + i), "word", tags.get(i),
                    "count", String.valueOf(p.sales / (10 * (i + 1))), "type", "1"));
        }
        List<Object> evaluates = new ArrayList<>();
        String[][] kinds = {{"宝贝描述", "desc"}, {"卖家服务", "serv"}, {"物流服务", "post"}};
        for (int i = 0; i < kinds.length; i++) {
            double score = Math.round(p.dsr * 10 - i) / 10.0;
            int level = score >= 4.8 ? 1 : score >= 4.6 ? 0 : -1;
            evaluates.add(map("title", kinds[i][0], "score", String.valueOf(score), "type", kinds[i][1],
                    "level", String.valueOf(level), "levelText", level == 1 ? "高" : level == 0 ? "平" : "低"));
        }
        return map("api", "mtop.taobao.detail.getdetail", "ret", new String[]{"SUCCESS::调用成功"},
                "data", map("item", map("itemId", String.valueOf(p.id), "title", p.title),
                        "rate", map("keywords", keywords), "seller", map("shopName", p.shop, "evaluates", evaluates)));
    }

    /** The goods' web detail, shown in the detail screen's WebView. */
    private Object page(long id) {
        Item p = products.stream().filter(i -> i.id == id).findFirst().orElse(null);
        if (p == null) {
            return null;
        }
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>").append(p.title)
                .append("</title></head><body><h3>").append(p.title).append("</h3><p>￥").append(money(finalPrice(p)))
                .append(" · ").append(p.shop).append(" · ").append(p.city).append("</p>");
        for (String image : images(p)) {
            html.append("<img width=\"100%\" src=\"").append(image).append("\">");
        }
        return html.append("</body></html>").toString();
    }

    private Map<String, Object> items(List<Item> items, List<Object> itemCategories, String key) {
        return map("base_resp", ok(), key, map("itemCategories", itemCategories,
                "items", items.stream().map(this::goods).collect(Collectors.toList())));
    }

    /** The categories the items fall in, as GoodsBean with category_id and category_name. */
    private List<Object> categories(List<Item> items) {
        return categories.stream().filter(c -> items.stream().anyMatch(p -> p.cat == c.id))
                .map(c -> map("category_id", String.valueOf(c.id), "category_name", c.title)).collect(Collectors.toList());
    }

    private Map<String, Object> goods(Item p) {
        Cat c = cat(p);
        LocalDate today = LocalDate.now();
        int total = (p.sales / 1000 + 1) * 1000;
        List<String> images = images(p);
        return map("category_id", String.valueOf(p.cat), "category_name", c.title,
                "level_one_category_id", p.cat, "level_one_category_name", c.title, "num_iid", p.id, "title", p.title,
                "pict_url", images.get(0), "small_images", map("string", images), "white_image", img(p.image + "-white"),
                "reserve_price", money(p.price), "zk_final_price", money(finalPrice(p)),
                "coupon_info", p.coupon > 0 ? "满" + Math.max((int) p.coupon, (int) p.zk / 10 * 10) + "元减" + (int) p.coupon + "元" : "",
                "coupon_id", p.coupon > 0 ? StandInServers.md5("coupon" + p.id).substring(0, 16) : "",
                "coupon_start_time", today.toString(), "coupon_end_time", today.plusDays(30).toString(),
                "coupon_total_count", total, "coupon_remain_count", total - p.sales % 1000,
                "coupon_share_url", "https://uland.taobao.com/coupon/edetail?itemId=" + p.id,
                "url", (p.tmall ? "https://detail.tmall.com/item.htm?id=" : "https://item.taobao.com/item.htm?id=") + p.id,
                "detailUrl", base + "/detail/" + p.id + ".html", "provcity", p.city, "shop_title", p.shop,
                "shop_dsr", String.valueOf(p.dsr), "seller_id", StandInServers.crc(p.shop), "user_type", p.tmall ? 1 : 0,
                "volume", p.sales, "rebate", Math.round(finalPrice(p) * 5) / 100.0, "tmall", p.tmall);
    }

    private List<String> images(Item p) {
        List<String> images = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            images.add(img(i == 0 ? p.image : p.image + "-" + i) + "?w=400&h=400");
        }
        return images;
    }

    private Cat cat(Item p) {
        return categories.stream().filter(c -> c.id == p.cat).findFirst().orElseThrow(IllegalStateException::new);
    }

    private static double finalPrice(Item p) {
        return p.zk - p.coupon;
    }

    private String img(String name) {
        return base + "/img/" + enc(name) + ".png";
    }

    private static String money(double value) {
        return String.format(Locale.US, "%.2f", value);
    }

    private static int number(String value, int fallback, int min, int max) {
        return value != null && value.matches("-?\\d{1,9}") ? Math.max(min, Math.min(max, Integer.parseInt(value))) : fallback;
    }

    /** The detail screen URL-encodes title, url and logo before Retrofit encodes them again. */
    private static String twice(String value) throws IOException {
        return value == null ? "" : value.matches(".*%[0-9A-Fa-f]{2}.*") ? URLDecoder.decode(value, "UTF-8") : value;
    }
}
