// Stand-in for the shop's server: its state, loaded from the seed file, and what each path does with it.
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;

class Store {
    private static final Set<String> PUBLIC = new HashSet<>(Arrays.asList("public/customer/doLogin",
            "public/customer/doLoginByOpen", "wx/app/addCustomer", "banner/pages", "category/getOne",
            "comments/queryNews", "comments/pages", "postage/getPost", "public/customer/active", "public/getCode",
            "withdraw/rate/getConfig", "banner/admin/uploadImg", "1.1/sms/verifySendSms",
            "version/selectByTypeAndVersion"));
    private final SimpleDateFormat date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private final Random random = new Random();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, String[]> sms = new HashMap<>(); // phone -> {code, customer id}
    private final Map<String, byte[]> uploads = new HashMap<>();
    private JsonObject db;
    private File files;
    // the request being answered
    private JsonObject in;
    private Map<String, Object> params;
    private String uid;

    synchronized void reset() {
        File seed = new File(System.getProperty("leling.seed", "stubs/server/seed.json")).getAbsoluteFile();
        files = new File(seed.getParentFile(), "files");
        try (Reader r = new InputStreamReader(new FileInputStream(seed), StandardCharsets.UTF_8)) {
            db = new JsonParser().parse(r).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        String version = System.getProperty("leling.version");
        if (version != null) db.getAsJsonObject("version").addProperty("version", version);
        tokens.clear();
        sms.clear();
        uploads.clear();
        for (JsonObject c : rows("customers")) if (c.has("token")) tokens.put(s(c, "token"), s(c, "id"));
    }

    synchronized String smsCode(String phone) {
        String[] sent = sms.get(phone);
        return sent == null ? null : sent[0];
    }

    synchronized byte[] file(String name) {
        if (uploads.containsKey(name)) return uploads.get(name);
        File f = new File(files, name);
        try {
            return f.isFile() ? Files.readAllBytes(f.toPath()) : null;
        } catch (IOException e) {
            return null;
        }
    }

    synchronized JsonObject call(String path, Map<String, Object> p, String token, String base) {
        params = p;
        Object data = p.get("data");
        in = data instanceof String
                ? new JsonParser().parse(((String) data).replace(base + "files/", "/files/")).getAsJsonObject()
                : new JsonObject();
        uid = token == null ? null : tokens.get(token);
        if (uid == null && !PUBLIC.contains(path)) return fail("token is invalid");
        JsonObject me = uid == null ? null : find("customers", uid);
        switch (path) {
            case "public/customer/doLogin": {
                JsonObject c = first("customers", o -> o.has("password") && s(o, "username").equals(arg("username"))
                        && s(o, "password").equals(arg("password")));
                return c == null ? fail("账号或密码错误") : login(c);
            }
            case "public/customer/doLoginByOpen": {
                JsonObject c = byUnion(arg("wxUnionid"));
                return c == null ? fail("该微信还没有注册") : login(c);
            }
            case "wx/app/addCustomer": {
                String code = arg("wxUnionid");
                if (code.isEmpty()) return fail("缺少微信授权码");
                JsonObject c = byUnion(code);
                if (c == null) {
                    c = obj("id", nextId("customers"), "nickname", code, "level", 0, "parentId", "0", "wxUnionid", code,
                            "wxOpenid", "open-" + code, "phone", "0", "gender", 1, "createDate", now(), "totalScore", "0",
                            "totalMoney", "0.00", "headPath", "/files/head0.png");
                    db.getAsJsonArray("customers").add(c);
                }
                return login(c);
            }
            case "public/customer/getOne": {
                JsonObject parent = find("customers", s(me, "parentId"));
                JsonObject o = with(pub(me), "weChatName", parent == null ? "" : s(parent, "nickname"),
                        "payOrder", mine("orders").stream().anyMatch(x -> i(x, "orderStatus") > 100 && i(x, "orderStatus") < 105),
                        "createDate", ms(s(me, "createDate")),
                        "moneybags", obj("totalScore", s(me, "totalScore"), "totalMoney", s(me, "totalMoney")),
                        "bank", arr(mine("banks").stream()),
                        "account", arr(mine("accounts").stream().map(a -> with(a, "createDate", ms(s(a, "createDate"))))));
                return ok("", o);
            }
            case "public/customer/getWHead": {
                byte[] head = file(s(me, "headPath").replaceFirst("^/files/", ""));
                return head == null ? fail("没有头像") : ok("", Base64.getEncoder().encodeToString(head));
            }
            case "public/getCode": {
                JsonObject c = find("customers", arg("id"));
                return c == null ? fail("用户不存在") : ok("", s(db, "shareLink") + s(c, "id"));
            }
            case "public/customer/active": {
                JsonObject c = find("customers", arg("id"));
                JsonObject code = first("activeCodes", o -> s(o, "code").equals(arg("activeCode").trim()));
                if (c == null) return fail("用户不存在");
                if (code == null) return fail("激活码不存在");
                if (code.get("used").getAsBoolean()) return fail("激活码已被使用");
                code.addProperty("used", true);
                code.addProperty("usedBy", s(c, "id"));
                c.addProperty("level", 1);
                return ok("激活成功", 200);
            }
            case "banner/pages":
                return ok("", obj("ad", db.get("ads"), "banner", db.get("banners"),
                        "shop", arr(rows("goods").stream().map(g -> obj("id", s(g, "id"), "bannerUrl", s(g, "bannerUrl"))))));
            case "category/getOne": {
                JsonObject g = find("goods", arg("id"));
                if (g == null) return fail("商品不存在");
                return ok("", with(g, "goodsDetail",
                        arr(rows(g.getAsJsonArray("goodsDetail")).stream().map(x -> goodsOf(s(x, "id"))))));
            }
            case "comments/queryNews": {
                List<JsonObject> list = reviews(arg("categoryId"));
                if (list.isEmpty()) return fail("暂无评论");
                double avg = list.stream().mapToDouble(r -> d(r, "score")).average().orElse(0);
                return ok("", with(review(list.get(0)), "avgScore", Math.round(avg * 10) / 10.0));
            }
            case "comments/pages":
                return ok("", page(reviews(arg("categoryId")).stream().map(this::review)));
            case "comments/add": {
                JsonObject o = mineById("orders", arg("orderId"));
                if (o == null || i(o, "orderStatus") != 103) return fail("该订单不能评价");
                JsonObject goods = goodsOf(arg("goodsId"));
                db.getAsJsonArray("reviews").add(obj("id", nextId("reviews"), "categoryId",
                        goods == null ? arg("categoryId") : s(goods, "categoryId"), "goodsId", arg("goodsId"),
                        "orderId", s(o, "id"), "customerId", uid, "userComment", arg("userComment"),
                        "score", num(arg("score"), 5), "userPics", arg("userPics"), "createDate", now()));
                o.addProperty("orderStatus", 104);
                return ok("评价成功", null);
            }
            case "postage/getPost": {
                JsonObject table = db.getAsJsonObject("postage");
                return ok("", table.get(table.has(arg("id")) ? arg("id") : "default").getAsInt());
            }
            case "order/add": {
                JsonArray details = in.has("details") ? in.getAsJsonArray("details") : new JsonArray();
                if (details.size() == 0) return fail("订单中没有商品");
                for (JsonObject x : rows(details)) {
                    if (goodsOf(s(x, "goodsId")) == null) return fail("商品不存在");
                    x.addProperty("number", num(s(x, "number"), 1));
                    x.addProperty("retailPrice", d(x, "retailPrice"));
                }
                JsonObject o = with(in, "id", nextId("orders"), "customerId", uid, "orderStatus", 100, "addTime", now(),
                        "freightPrice", d(in, "freightPrice"));
                db.getAsJsonArray("orders").add(o);
                return ok("下单成功", s(o, "id"));
            }
            case "wx/app/toPay": {
                JsonObject o = mineById("orders", arg("id"));
                if (o == null || i(o, "orderStatus") != 100) return fail("该订单不能支付");
                JsonObject pay = obj("appId", "YOUR_WECHAT_APP_ID", "partnerId", "1900000109",
                        "prepayId", "wx" + System.currentTimeMillis() + s(o, "id"),
                        "nonceStr", UUID.randomUUID().toString().replace("-", ""),
                        "timeStamp", String.valueOf(System.currentTimeMillis() / 1000), "package", "Sign=WXPay");
                // The sign is the uppercase hex hashCode of the other fields' JSON, and the
                // prepayId is made up locally. WeChat Pay expects a prepayId from its own order
                // API and a signature over the sorted fields with the merchant key, so WeChat
                // would not accept this request.
                pay.addProperty("sign", Integer.toHexString(pay.toString().hashCode()).toUpperCase());
                return ok("", pay.toString());
            }
            case "order/pages": {
                String status = arg("orderStatus");
                return ok("", page(mine("orders").stream().filter(o -> status.isEmpty() || s(o, "orderStatus").equals(status))
                        .sorted(newest("addTime")).map(this::order)));
            }
            case "order/cancelOrder":
                return move(100, 100, 105, "订单已取消", "该订单不能取消");
            case "order/pickOrder":
                return move(102, 102, 103, "已确认收货", "该订单不能确认收货");
            case "order/refundOrder":
                return move(101, 103, 20, "退货申请已提交", "该订单不能退货");
            case "order/queryOrderNum": {
                int[] n = new int[5];
                int[] codes = {100, 101, 102, 103, 20};
                for (JsonObject o : mine("orders")) for (int k = 0; k < 5; k++) if (i(o, "orderStatus") == codes[k]) n[k]++;
                return ok("", obj("one", n[0], "two", n[1], "three", n[2], "frou", n[3], "five", n[4]));
            }
            case "private/address/getAllByToken":
                return ok("", arr(mine("addresses").stream()));
            case "private/address/add":
            case "private/address/update":
            case "customer/bank/add":
            case "customer/bank/update":
            case "customer/account/add":
            case "customer/account/update":
                return save(path.startsWith("private") ? "addresses" : path.contains("bank") ? "banks" : "accounts",
                        path.endsWith("add"));
            case "private/address/delete": {
                JsonObject a = mineById("addresses", arg("id"));
                if (a == null) return fail("地址不存在");
                db.getAsJsonArray("addresses").remove(a);
                return ok("删除成功", null);
            }
            case "customer/rebate/getFanNumberAndMoney": {
                List<JsonObject> list = mine("rebates");
                return ok("", obj("totalFanNum", list.size(), "totalFanMoney", money(sum(list.stream()))));
            }
            case "customer/rebate/getFanRebate":
                return ok("", page(mine("rebates").stream().sorted(newest("rebateDate")).map(r -> with(r,
                        "rebateDate", s(r, "rebateDate").substring(0, 10),
                        "nickName", s(find("customers", s(r, "fromId")), "nickname")))));
            case "customer/moneybag/log/getPage":
                return ok("", page(mine("moneyLogs").stream().sorted(newest("date"))
                        .map(r -> with(r, "date", ms(s(r, "date"))))));
            case "withdraw/rate/getConfig":
                return ok("", obj("rate", s(db, "rate")));
            case "withdraw/apply/send": {
                double amount = num(arg("money"));
                double balance = d(me, "totalMoney");
                if (mine("accounts").isEmpty()) return fail("请先绑定收款账户");
                if (!(amount > 0)) return fail("提现金额不正确");
                if (amount > balance) return fail("可提现金额不足");
                me.addProperty("totalMoney", money(balance - amount));
                db.getAsJsonArray("withdrawals").add(obj("id", nextId("withdrawals"), "customerId", uid,
                        "money", money(amount), "remark", "审核中", "applyDate", now()));
                db.getAsJsonArray("moneyLogs").add(obj("id", nextId("moneyLogs"), "customerId", uid,
                        "costType", 1, "costItem", 4, "costNumber", money(amount), "date", now()));
                return ok("提现申请已提交", null);
            }
            case "withdraw/apply/getPage":
                return ok("", page(mine("withdrawals").stream().sorted(newest("applyDate"))
                        .map(r -> with(r, "applyDate", ms(s(r, "applyDate"))))));
            case "1.1/sms/sendSms": {
                String phone = arg("phone");
                if (!phone.matches("1\\d{10}")) return fail("手机号不正确");
                String code = String.format("%06d", random.nextInt(1000000));
                sms.put(phone, new String[]{code, uid});
                // No text message is sent: the code only goes to standard output and into the sms
                // map, where ShopServer.smsCode reads it.
                System.out.println("SMS code for " + phone + ": " + code);
                return ok("验证码已发送", null);
            }
            case "1.1/sms/verifySendSms": {
                String[] sent = sms.get(arg("phone"));
                if (sent == null || !sent[0].equals(arg("verifyCode"))) return fail("验证码错误");
                sms.remove(arg("phone"));
                find("customers", sent[1]).addProperty("phone", arg("phone"));
                return ok("绑定成功", null);
            }
            case "private/customer/getAllSonByToken": {
                List<String> direct = children(uid).stream().map(c -> s(c, "id")).collect(Collectors.toList());
                double all = sum(mine("rebates").stream());
                double zhi = sum(mine("rebates").stream().filter(r -> direct.contains(s(r, "fromId"))));
                return ok("", obj("totalMoney", money(all), "zhiMoney", money(zhi), "shenMoney", money(all - zhi),
                        "totalSonNum", String.valueOf(team(uid).size()), "zhiSonNum", String.valueOf(direct.size())));
            }
            case "private/customer/getSonByCusId":
                return ok("", page(children(arg("id")).stream().map(c -> obj("id", s(c, "id"), "nickname", s(c, "nickname"),
                        "headPath", s(c, "headPath"), "createDate", s(c, "createDate").substring(0, 10), "forMeRebate", forMe(c)))));
            case "private/customer/getAllSon": {
                String id = arg("id").isEmpty() ? uid : arg("id");
                JsonObject o = page(children(id).stream().map(c -> with(member(c), "customers",
                        arr(children(s(c, "id")).stream().map(this::member)))));
                o.add("params", obj("totalSon", team(id).size()));
                return ok("", o);
            }
            case "banner/admin/uploadImg": {
                if (!(params.get("data") instanceof byte[])) return fail("没有文件");
                String ext = String.valueOf(params.get("filename")).replaceAll("^.*?(\\.\\w+)?$", "$1").toLowerCase();
                String name = "upload-" + (uploads.size() + 1) + (ext.isEmpty() ? ".jpg" : ext);
                uploads.put(name, (byte[]) params.get("data"));
                return ok("上传成功", base + "files/" + name);
            }
            case "version/selectByTypeAndVersion":
                return ok("", db.get("version"));
            default:
                return fail("no such path: " + path);
        }
    }

    private JsonObject login(JsonObject c) {
        String token = "tk-" + UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, s(c, "id"));
        return ok("登录成功", obj("token", token, "isSign", "true".equals(s(c, "isSign")), "data", pub(c)));
    }

    /** Adds or updates a record of the user; an address marked default unmarks the others. */
    private JsonObject save(String table, boolean add) {
        JsonObject row = add ? obj("id", nextId(table), "customerId", uid, "createDate", now()) : mineById(table, arg("id"));
        if (row == null) return fail("记录不存在");
        for (Map.Entry<String, JsonElement> e : in.entrySet()) {
            if (!e.getKey().matches("id|customerId")) row.add(e.getKey(), e.getValue());
        }
        if (add) db.getAsJsonArray(table).add(row);
        if ("1".equals(s(row, "isDefault"))) for (JsonObject a : mine(table)) if (a != row) a.addProperty("isDefault", "0");
        return ok("保存成功", null);
    }

    private JsonObject move(int from, int to, int status, String done, String refused) {
        JsonObject o = mineById("orders", arg("id"));
        if (o == null || i(o, "orderStatus") < from || i(o, "orderStatus") > to) return fail(refused);
        o.addProperty("orderStatus", status);
        if (in.has("orderRefund")) o.add("orderRefund", in.get("orderRefund"));
        return ok(done, null);
    }

    private JsonObject order(JsonObject o) {
        int st = i(o, "orderStatus");
        String name = st == 100 ? "待付款" : st == 101 ? "待发货" : st == 102 ? "待收货" : st == 103 ? "待评价"
                : st == 104 ? "已完成" : st == 105 ? "已取消" : st == 106 ? "已关闭" : "退货/售后";
        return with(o, "statusName", name, "details", arr(rows(o.getAsJsonArray("details")).stream()
                .map(x -> with(x, "goods", goodsOf(s(x, "goodsId"))))));
    }

    /** A goods detail (spec) with its goods' id as categoryId, its format and the goods' description. */
    private JsonObject goodsOf(String id) {
        for (JsonObject g : rows("goods"))
            for (JsonObject x : rows(g.getAsJsonArray("goodsDetail")))
                if (s(x, "id").equals(id)) return with(x, "categoryId", s(g, "id"),
                        "format", s(x.getAsJsonObject("specifition"), "format"), "goodsDesc", s(g, "goodsDesc"));
        return null;
    }

    private List<JsonObject> reviews(String category) {
        return rows("reviews").stream().filter(r -> s(r, "categoryId").equals(category))
                .sorted(newest("createDate")).collect(Collectors.toList());
    }

    private JsonObject review(JsonObject r) {
        JsonObject c = find("customers", s(r, "customerId"));
        return with(r, "nickName", s(c, "nickname"), "headUrl", s(c, "headPath"));
    }

    private List<JsonObject> children(String id) {
        return rows("customers").stream().filter(c -> s(c, "parentId").equals(id)).collect(Collectors.toList());
    }

    private List<JsonObject> team(String id) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject c : children(id)) {
            all.add(c);
            all.addAll(team(s(c, "id")));
        }
        return all;
    }

    private JsonObject member(JsonObject c) {
        return obj("id", s(c, "id"), "nickname", s(c, "nickname"), "createDate", s(c, "createDate").substring(0, 10),
                "forMeRebate", forMe(c));
    }

    /** What the member's purchases brought the signed-in user. */
    private double forMe(JsonObject c) {
        return sum(mine("rebates").stream().filter(r -> s(r, "fromId").equals(s(c, "id"))));
    }

    private double sum(Stream<JsonObject> rebates) {
        return rebates.mapToDouble(r -> d(r, "rebateMoney")).sum();
    }

    private JsonObject page(Stream<JsonObject> items) {
        List<JsonObject> all = items.collect(Collectors.toList());
        int current = Math.max(1, num(arg("current"), 1)), size = Math.max(1, num(arg("size"), 10));
        return obj("records", arr(all.stream().skip((long) (current - 1) * size).limit(size)), "total", all.size(),
                "size", size, "current", current, "pages", (all.size() + size - 1) / size);
    }

    /** A key of the request's JSON, of its "params", or a plain parameter. */
    private String arg(String key) {
        JsonElement q = in.get("params");
        if (in.has(key) && !in.get(key).isJsonNull()) return s(in, key);
        if (q != null && q.isJsonObject() && q.getAsJsonObject().has(key)) return s(q.getAsJsonObject(), key);
        Object v = params.get(key);
        return v instanceof String ? (String) v : "";
    }

    private JsonObject byUnion(String union) {
        return union.isEmpty() ? null : first("customers", c -> s(c, "wxUnionid").equals(union));
    }

    private JsonObject pub(JsonObject c) {
        JsonObject o = with(c);
        o.remove("password");
        o.remove("token");
        return o;
    }

    private List<JsonObject> rows(String table) {
        return rows(db.getAsJsonArray(table));
    }

    private static List<JsonObject> rows(JsonArray a) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : a) list.add(e.getAsJsonObject());
        return list;
    }

    private List<JsonObject> mine(String table) {
        return rows(table).stream().filter(o -> s(o, "customerId").equals(uid)).collect(Collectors.toList());
    }

    private JsonObject mineById(String table, String id) {
        return mine(table).stream().filter(o -> s(o, "id").equals(id)).findFirst().orElse(null);
    }

    private JsonObject find(String table, String id) {
        return first(table, o -> s(o, "id").equals(id));
    }

    private JsonObject first(String table, Predicate<JsonObject> test) {
        return rows(table).stream().filter(test).findFirst().orElse(null);
    }

    private String nextId(String table) {
        return String.valueOf(rows(table).stream().mapToLong(o -> num(s(o, "id"), 0)).max().orElse(0) + 1);
    }

    private Comparator<JsonObject> newest(String key) {
        return Comparator.comparing((JsonObject o) -> s(o, key)).thenComparingLong(o -> num(s(o, "id"), 0)).reversed();
    }

    private String now() {
        return date.format(new Date());
    }

    private long ms(String text) {
        try {
            return date.parse(text).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    private static String money(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }

    private static int num(String text, int fallback) {
        try {
            return (int) Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static double num(String text) {
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static int i(JsonObject o, String key) {
        return num(s(o, key), 0);
    }

    private static double d(JsonObject o, String key) {
        return num(s(o, key));
    }

    private static JsonArray arr(Stream<JsonObject> items) {
        JsonArray a = new JsonArray();
        items.forEach(a::add);
        return a;
    }

    private static JsonObject obj(Object... keysAndValues) {
        return with(new JsonObject(), keysAndValues);
    }

    /** A copy of o with the given keys set. */
    private static JsonObject with(JsonObject o, Object... keysAndValues) {
        JsonObject copy = o.deepCopy();
        for (int k = 0; k < keysAndValues.length; k += 2) {
            Object v = keysAndValues[k + 1];
            copy.add((String) keysAndValues[k], v == null ? null : v instanceof JsonElement ? (JsonElement) v
                    : v instanceof Boolean ? new JsonPrimitive((Boolean) v)
                    : v instanceof Number ? new JsonPrimitive((Number) v) : new JsonPrimitive(v.toString()));
        }
        return copy;
    }

    private static JsonObject ok(String message, Object data) {
        return obj("flag", 1, "message", message, "data", data);
    }

    private static JsonObject fail(String message) {
        return obj("flag", 0, "message", message, "data", null);
    }
}
