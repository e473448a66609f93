// Stand-in for the app's backend: an in-memory HTTP server, seeded from backend-data.json, that answers the app's API paths.
package fakebackend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/**
 * Serves HTTP on a loopback port once start() runs. handle logs each request, serves a fixed PNG
 * for /img/ paths and stored uploads for /upload/, merges query, form and multipart fields into
 * one map, and sends /api/ paths to api. api reads and changes in-memory lists and maps loaded
 * from backend-data.json. handle is synchronized, so members, vouchers, orders, one-time codes and
 * the seq counter behind new ids change for one request at a time. Replies are JSON with Success
 * and Result, plus Datas on success; unmatched paths give 404 and thrown exceptions give 500.
 */
public class BackendServer {
    private static final Map<Integer, String> STATES = Map.of(0, "待支付", -2, "待取车", 1, "待还车", 2, "已还车", 3, "已完成", -1, "已取消");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS");
    private final HttpServer server;
    private final JSONObject data;
    private final byte[] png;
    private final Random rnd = new SecureRandom();
    private final List<JSONObject> config, carTypes, cars, messages, activities, ads, members;
    private final List<JSONObject> vouchers = new ArrayList<>(), orders = new ArrayList<>(), feedback = new ArrayList<>();
    private final Map<String, String> codes = new HashMap<>(), lastCodes = new HashMap<>();
    private final Map<String, Map<String, String>> signs = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final List<String> accessLog = new ArrayList<>();
    private int seq = 100;

    private BackendServer() throws IOException {
        data = JSON.parseObject(new String(resource("backend-data.json"), StandardCharsets.UTF_8));
        png = resource("placeholder.png");
        config = list("Config");
        carTypes = list("CarType");
        cars = list("Cars");
        messages = list("Messages");
        activities = list("Activities");
        ads = list("Ads");
        members = list("Members");
        for (JSONObject c : cars) {
            c.put("ImageUrl", c.getJSONArray("PhotoList").get(0));
            c.put("CarTypeName", find(carTypes, "Id", c.getString("TypeId")).getString("TypeName"));
        }
        for (JSONObject m : members) {
            giveVouchers(m);
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "fakebackend");
            t.setDaemon(true);
            return t;
        }));
    }

    public static BackendServer start() throws IOException {
        BackendServer s = new BackendServer();
        s.server.start();
        return s;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Method and URI of each request so far, as a server's access log keeps them. */
    public synchronized List<String> accessLog() {
        return new ArrayList<>(accessLog);
    }

    public synchronized String lastCode(String mobile) {
        return lastCodes.get(mobile);
    }

    public synchronized void setConfig(String key, String value) {
        JSONObject c = find(config, "InfoKey", key);
        if (c == null) {
            c = new JSONObject();
            c.put("InfoKey", key);
            c.put("InfoName", key);
            config.add(c);
        }
        c.put("InfoValue", value);
    }

    public static void main(String[] args) throws IOException {
        System.out.println("fakebackend port " + start().port());
    }

    private static byte[] resource(String name) throws IOException {
        try (InputStream in = BackendServer.class.getResourceAsStream("/fakebackend/" + name)) {
            if (in == null) throw new IOException("missing resource " + name);
            return in.readAllBytes();
        }
    }

    private List<JSONObject> list(String key) {
        JSONArray a = data.getJSONArray(key);
        return a.stream().map(o -> (JSONObject) o).collect(Collectors.toCollection(ArrayList::new));
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        accessLog.add(ex.getRequestMethod() + " " + ex.getRequestURI());
        try {
            if (path.startsWith("/img/")) {
                send(ex, 200, "image/png", png);
                return;
            }
            if (path.startsWith("/upload/") && uploads.containsKey(path.substring(8))) {
                send(ex, 200, "image/jpeg", uploads.get(path.substring(8)));
                return;
            }
            if (path.isEmpty() || path.equals("/")) {
                send(ex, 200, "text/html; charset=utf-8", "<html><body>ok</body></html>".getBytes(StandardCharsets.UTF_8));
                return;
            }
            Map<String, String> p = new HashMap<>();
            Map<String, byte[]> files = new HashMap<>();
            form(ex.getRequestURI().getRawQuery(), p);
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (type.startsWith("multipart/")) {
                multipart(body, type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"), p, files);
            } else {
                form(new String(body, StandardCharsets.UTF_8), p);
            }
            JSONObject r = path.startsWith("/api/") ? api(path.substring(5), p, files) : null;
            json(ex, r == null ? 404 : 200, r == null ? fail("接口不存在") : r);
        } catch (Exception e) {
            e.printStackTrace();
            json(ex, 500, fail("服务器错误"));
        }
    }

    private static void json(HttpExchange ex, int code, JSONObject r) throws IOException {
        send(ex, code, "application/json; charset=utf-8", JSON.toJSONString(r).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] b) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, b.length);
        ex.getResponseBody().write(b);
        ex.close();
    }

    private static void form(String s, Map<String, String> p) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) p.put(URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
    }

    private static void multipart(byte[] body, String boundary, Map<String, String> p, Map<String, byte[]> files) {
        for (String part : new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote("--" + boundary))) {
            int h = part.indexOf("\r\n\r\n");
            if (h < 0) continue;
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(part.substring(0, h));
            if (!name.find()) continue;
            String content = part.substring(h + 4);
            byte[] b = (content.endsWith("\r\n") ? content.substring(0, content.length() - 2) : content).getBytes(StandardCharsets.ISO_8859_1);
            files.put(name.group(1), b);
            if (!part.substring(0, h).contains("filename=")) p.put(name.group(1), new String(b, StandardCharsets.UTF_8));
        }
    }

    private JSONObject api(String name, Map<String, String> p, Map<String, byte[]> files) throws Exception {
        String memberId = p.containsKey("memberId") ? p.get("memberId") : p.get("memberid");
        JSONObject m = find(members, "Id", memberId);
        switch (name) {
            case "Base/GetConfig":
                return ok("成功", config);
            case "Base/GetAd":
                return ok("成功", ads.stream().filter(a -> a.getString("Position").equals(p.get("position"))).collect(Collectors.toList()));
            case "Base/GetInfo": {
                String html = data.getJSONObject("Info").getString(str(p, "key"));
                return html == null ? fail("没有找到该页面") : ok("成功", html);
            }
            case "Member/SendMobileCode": {
                String mobile = str(p, "mobile");
                if (mobile.isEmpty()) return fail("请输入手机号");
                String code = String.format("%06d", rnd.nextInt(1000000));
                codes.put(mobile, code);
                lastCodes.put(mobile, code);
                System.out.println("SMS to " + mobile + ": 验证码 " + code);
                return ok("发送成功", null);
            }
            case "Member/Register": {
                String mobile = str(p, "mobile");
                if (find(members, "LoginName", mobile) != null) return fail("该手机号已注册");
                if (!useCode(mobile, p.get("code"))) return fail("验证码错误");
                JSONObject n = new JSONObject();
                JSONObject rec = find(members, "LoginName", p.get("recommendMan"));
                n.put("Id", ++seq);
                n.put("LoginName", mobile);
                n.put("LoginPassword", "");
                n.put("NickName", "");
                n.put("HeadImage", "");
                n.put("RecommendNickName", rec == null ? "" : rec.getString("NickName"));
                n.put("RecommendCount", 0);
                n.put("Balance", 0);
                n.put("CreateTime", now());
                n.put("CreateMan", str(p, "from"));
                n.put("DelFlag", false);
                n.put("RefreshToken", UUID.randomUUID().toString());
                if (rec != null) rec.put("RecommendCount", rec.getIntValue("RecommendCount") + 1);
                members.add(n);
                giveVouchers(n);
                return ok("注册成功", n);
            }
            case "Member/SetMemberInfo":
                if (m == null) return fail("会员不存在");
                if (str(p, "password").isEmpty()) return fail("密码不能为空");
                m.put("LoginPassword", p.get("password"));
                m.put("NickName", str(p, "nickName"));
                return ok("设置成功", m);
            case "Member/Login": {
                JSONObject u = find(members, "LoginName", p.get("mobile"));
                return u != null && u.getString("LoginPassword").equals(p.get("password")) && !str(p, "password").isEmpty()
                        ? ok("登录成功", u) : fail("账号或密码错误");
            }
            case "Member/LoginBySms": {
                JSONObject u = find(members, "LoginName", p.get("mobile"));
                if (u == null) return fail("该手机号未注册");
                return useCode(u.getString("LoginName"), p.get("code")) ? ok("登录成功", u) : fail("验证码错误");
            }
            case "Member/ResetPassword": {
                JSONObject u = find(members, "LoginName", p.get("mobile"));
                if (u == null) return fail("该手机号未注册");
                if (str(p, "newPassword").isEmpty()) return fail("密码不能为空");
                if (!useCode(u.getString("LoginName"), p.get("code"))) return fail("验证码错误");
                u.put("LoginPassword", p.get("newPassword"));
                return ok("修改成功", u);
            }
            case "Member/ModifyPassword":
                if (m == null) return fail("会员不存在");
                if (!m.getString("LoginPassword").equals(p.get("oldPassword"))) return fail("原密码错误");
                if (str(p, "newPassword").isEmpty()) return fail("密码不能为空");
                m.put("LoginPassword", p.get("newPassword"));
                return ok("修改成功", m);
            case "Member/RefreshMember": {
                JSONObject u = find(members, "RefreshToken", p.get("token"));
                return u == null ? fail("登录已失效，请重新登录") : ok("成功", u);
            }
            case "Member/GetMemberVouchars":
                if (m == null) return fail("会员不存在");
                return ok("成功", vouchers.stream().filter(v -> v.getIntValue("MemberId") == m.getIntValue("Id") && !v.getBooleanValue("Used")).collect(Collectors.toList()));
            case "Member/GetMemberRecommendCount":
                return m == null ? fail("会员不存在") : ok("成功", m.getString("RecommendCount"));
            case "Member/GetMessage":
                return m == null ? fail("会员不存在") : ok("成功", page(messages, p));
            case "Member/GetActivity":
                return m == null ? fail("会员不存在") : ok("成功", page(activities, p));
            case "Member/MessageDetail": {
                JSONObject it = find(messages, "Id", p.get("MessageId"));
                return it == null ? fail("消息不存在") : ok("成功", it);
            }
            case "Member/ActivityDetail": {
                JSONObject it = find(activities, "Id", p.get("ActivityId"));
                return it == null ? fail("活动不存在") : ok("成功", it);
            }
            case "Member/SaveMessageSign":
                return sign(m, find(messages, "Id", p.get("MessageId")), "Message", p);
            case "Member/SaveActivitySign":
                return sign(m, find(activities, "Id", p.get("ActivityId")), "Activity", p);
            case "Member/SaveFeedBack":
                if (m == null) return fail("会员不存在");
                if (str(p, "ContactRemark").isEmpty()) return fail("请填写反馈内容");
                feedback.add(new JSONObject(new HashMap<>(p)));
                return ok("提交成功", null);
            case "Member/UploadImage": {
                byte[] f = files.get("Filedata");
                if (f == null || f.length == 0) return fail("没有收到图片");
                String file = ++seq + ".jpg";
                uploads.put(file, f);
                return ok("http://api.service.example/upload/" + file, null);
            }
            case "Member/SetMemberHead":
                if (m == null) return fail("会员不存在");
                m.put("HeadImage", str(p, "headImage"));
                return ok("设置成功", m);
            case "Car/GetCarSearchCondition": {
                JSONObject d = new JSONObject();
                d.put("CarType", carTypes);
                d.put("Seat", data.getJSONArray("Seat"));
                return ok("成功", d);
            }
            case "Car/SearchCarList": {
                List<JSONObject> l = cars.stream()
                        .filter(c -> match(c, "TypeId", p.get("typeId")) && match(c, "SeatCount", p.get("seatCount")) && match(c, "BoxType", p.get("boxType")))
                        .sorted(Comparator.comparingDouble(c -> c.getDoubleValue("RentAmount")))
                        .collect(Collectors.toList());
                if ("desc".equalsIgnoreCase(p.get("orderDesc"))) Collections.reverse(l);
                return ok("成功", page(l, p));
            }
            case "Order/ChargePrice": {
                JSONObject car = find(cars, "Id", p.get("carId"));
                int days = num(p.get("totalDay"));
                double km = dbl(p.get("distance"));
                if (car == null) return fail("车辆不存在");
                if (days <= 0 || km < 0) return fail("租期或里程不正确");
                JSONObject d = new JSONObject();
                d.put("BeforeAmount", car.getDoubleValue("BeforePayAmount"));
                d.put("OrderAmount", price(car, days, km));
                return ok("成功", d);
            }
            case "Order/CreateOrder":
                return createOrder(m, p);
            case "Order/GetOrderList": {
                if (m == null) return fail("会员不存在");
                List<JSONObject> l = orders.stream()
                        .filter(o -> o.get("MemberId").equals(m.get("Id")) && String.valueOf(o.get("OrderState")).equals(p.get("orderState")))
                        .collect(Collectors.toList());
                Collections.reverse(l);
                JSONObject d = page(l, p);
                if (l.isEmpty()) d.remove("DataList"); // no orders in this state: the list is left out
                return ok("成功", d);
            }
            case "Order/CancelOrder": {
                JSONObject o = find(orders, "OrderId", p.get("orderId"));
                if (m == null || o == null || !o.get("MemberId").equals(m.get("Id"))) return fail("订单不存在");
                if (o.getIntValue("OrderState") != 0) return fail("该订单不能取消");
                state(o, -1);
                return ok("取消成功", null);
            }
            case "Order/GetWeixinAppPayParam": {
                JSONObject o = find(orders, "OrderId", p.get("orderId"));
                if (o == null) return fail("订单不存在");
                if (o.getIntValue("OrderState") != 0) return fail("该订单无需支付");
                JSONObject pay = data.getJSONObject("Pay"), d = new JSONObject(true);
                d.put("appid", pay.getString("appid"));
                d.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
                d.put("package", "Sign=WXPay");
                d.put("partnerid", pay.getString("partnerid"));
                d.put("prepayid", "wx" + UUID.randomUUID().toString().replace("-", ""));
                d.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                String text = d.entrySet().stream().map(e -> e.getKey() + "=" + e.getValue()).collect(Collectors.joining("&")) + "&key=" + pay.getString("key");
                byte[] md5 = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
                d.put("sign", String.format("%032X", new BigInteger(1, md5)));
                return ok("成功", d);
            }
            case "Order/BalancePay": {
                JSONObject o = find(orders, "OrderId", p.get("orderId"));
                if (m == null || o == null || !o.get("MemberId").equals(m.get("Id"))) return fail("订单不存在");
                if (o.getIntValue("OrderState") != 0) return fail("该订单无需支付");
                double amount = o.getDoubleValue("OnlineAmount"), balance = m.getDoubleValue("Balance");
                if (balance < amount) return fail("余额不足");
                m.put("Balance", round(balance - amount));
                state(o, -2);
                return ok("支付成功", null);
            }
            default:
                return null;
        }
    }

    private JSONObject createOrder(JSONObject m, Map<String, String> p) {
        JSONObject car = find(cars, "Id", p.get("carId"));
        int days = num(p.get("totalDay"));
        double km = dbl(p.get("distance"));
        if (m == null || car == null) return fail("会员或车辆不存在");
        if (days <= 0 || km < 0) return fail("租期或里程不正确");
        JSONObject v = null;
        String vid = str(p, "voucharsId");
        if (!vid.isEmpty() && !vid.equals("0")) {
            v = find(vouchers, "Id", vid);
            if (v == null || !v.get("MemberId").equals(m.get("Id")) || v.getBooleanValue("Used")) return fail("代金券不可用");
            v.put("Used", true);
        }
        double off = v == null ? 0 : v.getDoubleValue("Amount"), pay = Math.max(0, round(price(car, days, km) - off));
        JSONObject o = new JSONObject();
        int id = ++seq;
        o.put("Id", id);
        o.put("OrderId", String.valueOf(100000 + id));
        o.put("MemberId", m.get("Id"));
        o.put("ContactMan", str(p, "contactMan"));
        o.put("ContactMobile", str(p, "contactMobile"));
        o.put("CarId", car.get("Id"));
        o.put("BeforeAmount", car.getDoubleValue("BeforePayAmount"));
        o.put("OrderAmount", pay);
        o.put("OnlineAmount", pay);
        o.put("VoucharsId", v == null ? 0 : v.get("Id"));
        o.put("VoucharsAmount", off);
        o.put("StartAddress", str(p, "startPosition"));
        o.put("EndAddress", str(p, "endPosition"));
        o.put("Distance", (int) Math.round(km));
        o.put("TimeSpan", days);
        long start = num(p.get("startTime"));
        o.put("GetCarTime", start > 0 ? LocalDateTime.ofEpochSecond(start, 0, ZoneOffset.ofHours(8)).format(TIME) : "");
        o.put("CreateTime", now());
        o.put("CreateMan", str(p, "from"));
        o.put("CarName", car.get("CarName"));
        o.put("CarImage", car.get("ImageUrl"));
        state(o, pay > 0 ? 0 : -2);
        orders.add(o);
        return ok("下单成功", o.getString("OrderId") + "|" + BigDecimal.valueOf(pay).stripTrailingZeros().toPlainString());
    }

    private JSONObject sign(JSONObject m, JSONObject it, String kind, Map<String, String> p) {
        if (m == null || it == null) return fail("会员或内容不存在");
        if (!it.getBooleanValue("IsSign")) return fail("该内容无需报名");
        if (str(p, "ContactMan").isEmpty() || str(p, "ContactMobile").isEmpty()) return fail("联系人和电话不能为空");
        if (signs.putIfAbsent(kind + it.get("Id") + "/" + m.get("Id"), new HashMap<>(p)) != null) return fail("您已报名");
        return ok("报名成功", null);
    }

    private void giveVouchers(JSONObject m) {
        for (Object t : data.getJSONArray("NewMemberVouchars")) {
            JSONObject v = new JSONObject(new HashMap<>((JSONObject) t));
            v.put("Id", ++seq);
            v.put("MemberId", m.get("Id"));
            v.put("Used", false);
            vouchers.add(v);
        }
    }

    private boolean useCode(String mobile, String code) {
        boolean okay = code != null && code.equals(codes.get(mobile));
        if (okay) codes.remove(mobile);
        return okay;
    }

    private void state(JSONObject o, int s) {
        o.put("OrderState", s);
        o.put("OrderStateName", STATES.get(s));
        o.put("AllowPay", s == 0);
        o.put("AllowDelete", s == 0);
    }

    private double price(JSONObject car, int days, double km) {
        return round(car.getDoubleValue("RentAmount") * days + data.getDoubleValue("KmPrice") * km);
    }

    private static JSONObject page(List<JSONObject> all, Map<String, String> p) {
        int index = Math.max(1, num(p.get("pageIndex"))), size = num(p.get("pageSize"));
        size = size > 0 ? size : 10;
        int pages = (all.size() + size - 1) / size;
        JSONObject d = new JSONObject();
        d.put("PageIndex", index);
        d.put("PageSize", size);
        d.put("TotalCount", all.size());
        d.put("TotalPage", pages);
        d.put("IsPreviousPage", index > 1);
        d.put("IsNextPage", index < pages);
        d.put("DataList", all.subList(Math.min(all.size(), (index - 1) * size), Math.min(all.size(), index * size)));
        return d;
    }

    private static JSONObject find(List<JSONObject> l, String key, String value) {
        return value == null ? null : l.stream().filter(o -> value.equals(o.getString(key))).findFirst().orElse(null);
    }

    private static boolean match(JSONObject o, String key, String value) {
        return value == null || value.isEmpty() || value.equals(o.getString(key));
    }

    private static JSONObject ok(String result, Object datas) {
        JSONObject r = new JSONObject(true);
        r.put("Success", true);
        r.put("Result", result);
        r.put("Datas", datas);
        return r;
    }

    private static JSONObject fail(String result) {
        JSONObject r = new JSONObject(true);
        r.put("Success", false);
        r.put("Result", result);
        return r;
    }

    private static String str(Map<String, String> p, String key) {
        return p.getOrDefault(key, "").trim();
    }

    private static int num(String s) {
        try {
            return (int) Long.parseLong(s == null ? "" : s.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static double dbl(String s) {
        try {
            double d = Double.parseDouble(s == null ? "" : s.trim());
            return Double.isFinite(d) ? d : -1;
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static double round(double d) {
        return Math.round(d * 100) / 100.0;
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }
}
