// Stand-in for the app's own server (accounts, catalogue, unpaid orders, city lists); JDK only.

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Start: {@code java stubs/server/ApiServer.java [port] [dataDir]} (defaults 18080 and stubs/server).
 * Users, tokens and orders live in memory; the catalogue is read from the JSON files in dataDir.
 * Every answer is {code, message, data}: code 0 is success, 401 means the token is unknown.
 */
public class ApiServer {
    static final int PAGE_SIZE = 10;
    static final Map<String, String> users = new ConcurrentHashMap<>();   // name -> password
    static final Map<String, String> tokens = new ConcurrentHashMap<>();  // token -> name, "" = guest
    static final Map<String, Map<String, Object>> orders = new ConcurrentHashMap<>();
    static final AtomicLong orderSeq = new AtomicLong();
    static Path dataDir;

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
        dataDir = Paths.get(args.length > 1 ? args[1] : "stubs/server");
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", ApiServer::handle);
        server.start();
        System.out.println("ApiServer listening on port " + port);
    }

    static void handle(HttpExchange ex) throws IOException {
        int status = 200;
        Object answer;
        try {
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Map<String, Object> in = body.trim().isEmpty() ? new LinkedHashMap<>() : asMap(Json.parse(body));
            answer = route(ex.getRequestURI().getPath(), in, ex.getRequestHeaders().getFirst("token"));
            if (answer == null) {
                status = 404;
                answer = fail(404, "接口不存在");
            }
        } catch (RuntimeException e) {
            answer = fail(1, "请求有误：" + e);
        }
        byte[] out = Json.write(answer).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    static Object route(String path, Map<String, Object> in, String token) throws IOException {
        String userName = str(in, "userName");
        String password = str(in, "password");
        switch (path) {
            case "/api/account/guest":
                return ok(session(""));
            case "/api/account/login":
                if (!users.containsKey(userName)) {
                    return fail(1, "用户不存在");
                }
                return users.get(userName).equals(password) ? ok(session(userName)) : fail(1, "密码错误");
            case "/api/account/register":
                if (userName.isEmpty() || password.isEmpty()) {
                    return fail(1, "用户名和密码不能为空");
                }
                return users.putIfAbsent(userName, password) == null ? ok(session(userName)) : fail(1, "该用户已注册");
            case "/api/product/list":
                return ok(products(str(in, "feature")));
            case "/api/product/rewards":
                return ok(load("rewards.json"));
            case "/api/dashang/list":
                return ok(dashangPage(in));
            case "/api/city/bus":
                return ok(load("bus_cities.json"));
            case "/api/city/subway":
                return ok(load("subway_cities.json"));
        }
        String user = token == null ? null : tokens.get(token);
        if (user == null) {
            return fail(401, "登录已过期，请重新登录");
        }
        Map<String, Object> order = orders.get(str(in, "orderId"));
        switch (path) {
            case "/api/account/info":
                return ok(loginVO(token));
            case "/api/user/features":
                return ok(new ArrayList<>());
            case "/api/account/unregister":
                if (user.isEmpty()) {
                    return fail(1, "游客不能注销");
                }
                if (!users.get(user).equals(password)) {
                    return fail(1, "密码错误");
                }
                users.remove(user);
                tokens.values().removeIf(user::equals);
                return ok(null);
            case "/api/order/confirm":
                return confirmOrder(in, user);
            case "/api/order/status":
                return order == null ? fail(1, "订单不存在") : ok(map("orderId", order.get("orderId"), "payStatus", order.get("payStatus")));
            case "/api/account/submitOrder":
                if (order == null) {
                    return fail(1, "订单不存在");
                }
                return "PAID".equals(order.get("payStatus")) ? ok(null) : fail(1, "订单未支付");
        }
        return null;
    }

    static Map<String, Object> session(String userName) throws IOException {
        String token = UUID.randomUUID().toString();
        tokens.put(token, userName);
        return loginVO(token);
    }

    /** A user's paid features stay empty here: billing never completes. */
    static Map<String, Object> loginVO(String token) throws IOException {
        return map("token", token, "userName", tokens.get(token), "config", load("config.json"), "userFeatures", new ArrayList<>());
    }

    static List<Object> products(String feature) throws IOException {
        List<Object> result = new ArrayList<>();
        for (Object product : asList(load("products.json"))) {
            for (Object f : asList(asMap(product).get("productFeatures"))) {
                if (feature.isEmpty() || feature.equals(asMap(f).get("feature"))) {
                    result.add(product);
                    break;
                }
            }
        }
        return result;
    }

    static Map<String, Object> dashangPage(Map<String, Object> in) throws IOException {
        List<Object> rows = new ArrayList<>(asList(load("dashang.json")));
        Comparator<Object> byTime = Comparator.comparing(r -> str(asMap(r), "createTime"));
        Comparator<Object> byPrice = Comparator.comparing(r -> (BigDecimal) asMap(r).get("price"));
        rows.sort(("price".equals(str(in, "orderBy")) ? byPrice : byTime).reversed());
        int page = in.get("pageIndex") == null ? 0 : ((BigDecimal) in.get("pageIndex")).intValue();
        int from = Math.min(page * PAGE_SIZE, rows.size());
        return map("content", rows.subList(from, Math.min(from + PAGE_SIZE, rows.size())),
                "pageIndex", page, "totalPages", (rows.size() + PAGE_SIZE - 1) / PAGE_SIZE);
    }

    /** Creates an order that stays PENDING: no payment ever reaches this stand-in. */
    static Object confirmOrder(Map<String, Object> in, String user) throws IOException {
        String sku = str(in, "sku");
        BigDecimal price = (BigDecimal) in.get("price");
        List<Object> catalogue = new ArrayList<>(asList(load("products.json")));
        catalogue.addAll(asList(load("rewards.json")));
        Map<String, Object> product = null;
        for (Object p : catalogue) {
            if (sku.equals(asMap(p).get("sku"))) {
                product = asMap(p);
            }
        }
        if (product == null || price == null || price.signum() <= 0) {
            return fail(1, "商品不存在或金额有误");
        }
        String orderId = System.currentTimeMillis() + String.format("%04d", orderSeq.incrementAndGet() % 10000);
        orders.put(orderId, map("orderId", orderId, "user", user, "sku", sku, "price", price, "payType", str(in, "payType"),
                "tag", str(in, "tag"), "remark", str(in, "remark"), "payStatus", "PENDING"));
        String appId = String.valueOf(asMap(load("config.json")).getOrDefault("wxappId", ""));
        return ok(map("orderId", orderId,
                "alipayOrder", "out_trade_no=" + orderId + "&total_amount=" + price.toPlainString() + "&subject=" + product.get("name"),
                "appId", appId, "partnerId", "", "prepayId", "", "nonceStr", UUID.randomUUID().toString().replace("-", ""),
                "timeStamp", String.valueOf(System.currentTimeMillis() / 1000), "packageValue", "Sign=WXPay", "sign", ""));
    }

    static Object load(String file) throws IOException {
        return Json.parse(new String(Files.readAllBytes(dataDir.resolve(file)), StandardCharsets.UTF_8));
    }

    static Map<String, Object> ok(Object data) {
        return map("code", 0, "message", "成功", "data", data);
    }

    static Map<String, Object> fail(int code, String message) {
        return map("code", code, "message", message);
    }

    static Map<String, Object> map(Object... keyValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            m.put((String) keyValues[i], keyValues[i + 1]);
        }
        return m;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> asMap(Object o) {
        return (Map<String, Object>) o;
    }

    @SuppressWarnings("unchecked")
    static List<Object> asList(Object o) {
        return o == null ? new ArrayList<>() : (List<Object>) o;
    }

    static String str(Map<String, Object> m, String key) {
        Object v = m.get(key);
        return v == null ? "" : v.toString();
    }

    /** A small JSON reader (objects, arrays, strings, numbers as BigDecimal, booleans, null) and writer. */
    static final class Json {
        private final String s;
        private int i;

        private Json(String s) {
            this.s = s;
        }

        static Object parse(String text) {
            return new Json(text).value();
        }

        private Object value() {
            skipSpace();
            char c = s.charAt(i);
            if (c == '{') {
                i++;
                Map<String, Object> m = new LinkedHashMap<>();
                skipSpace();
                if (s.charAt(i) == '}') {
                    i++;
                    return m;
                }
                do {
                    skipSpace();
                    String key = string();
                    skipSpace();
                    expect(':');
                    m.put(key, value());
                    skipSpace();
                } while (next() == ',');
                return m;
            }
            if (c == '[') {
                i++;
                List<Object> l = new ArrayList<>();
                skipSpace();
                if (s.charAt(i) == ']') {
                    i++;
                    return l;
                }
                do {
                    l.add(value());
                    skipSpace();
                } while (next() == ',');
                return l;
            }
            if (c == '"') {
                return string();
            }
            for (String word : new String[]{"true", "false", "null"}) {
                if (s.startsWith(word, i)) {
                    i += word.length();
                    return word.equals("null") ? null : Boolean.valueOf(word);
                }
            }
            int start = i;
            while (i < s.length() && "+-0123456789.eE".indexOf(s.charAt(i)) >= 0) {
                i++;
            }
            return new BigDecimal(s.substring(start, i));
        }

        private String string() {
            expect('"');
            StringBuilder b = new StringBuilder();
            for (char c = next(); c != '"'; c = next()) {
                if (c != '\\') {
                    b.append(c);
                    continue;
                }
                c = next();
                switch (c) {
                    case 'n': b.append('\n'); break;
                    case 't': b.append('\t'); break;
                    case 'r': b.append('\r'); break;
                    case 'b': b.append('\b'); break;
                    case 'f': b.append('\f'); break;
                    case 'u': b.append((char) Integer.parseInt(s.substring(i, i + 4), 16)); i += 4; break;
                    default: b.append(c);
                }
            }
            return b.toString();
        }

        private char next() {
            return s.charAt(i++);
        }

        private void expect(char c) {
            if (next() != c) {
                throw new IllegalArgumentException("JSON: '" + c + "' expected at " + (i - 1));
            }
        }

        private void skipSpace() {
            while (i < s.length() && Character.isWhitespace(s.charAt(i))) {
                i++;
            }
        }

        static String write(Object v) {
            StringBuilder b = new StringBuilder();
            write(v, b);
            return b.toString();
        }

        private static void write(Object v, StringBuilder b) {
            if (v == null) {
                b.append("null");
            } else if (v instanceof Map) {
                String sep = "";
                b.append('{');
                for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                    b.append(sep);
                    quote(String.valueOf(e.getKey()), b);
                    b.append(':');
                    write(e.getValue(), b);
                    sep = ",";
                }
                b.append('}');
            } else if (v instanceof Collection) {
                String sep = "";
                b.append('[');
                for (Object o : (Collection<?>) v) {
                    b.append(sep);
                    write(o, b);
                    sep = ",";
                }
                b.append(']');
            } else if (v instanceof BigDecimal) {
                b.append(((BigDecimal) v).toPlainString());
            } else if (v instanceof Number || v instanceof Boolean) {
                b.append(v);
            } else {
                quote(v.toString(), b);
            }
        }

        private static void quote(String text, StringBuilder b) {
            b.append('"');
            for (char c : text.toCharArray()) {
                if (c == '"' || c == '\\') {
                    b.append('\\').append(c);
                } else if (c < 0x20) {
                    b.append(String.format("\\u%04x", (int) c));
                } else {
                    b.append(c);
                }
            }
            b.append('"');
        }
    }
}
