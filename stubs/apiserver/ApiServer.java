/*
 * Stand-in for the app's server (http://api.example/index.php?c=..&a=..), which can't be had.
 * A small working replacement: it keeps its own store, seeded from stubs/seed.json, and answers
 * every call of shared/API.md from that store, and the article page of a notice or news item
 * (http://portal.example/index.php?c=site&a=article_detail&id=N) as plain HTML. The app reaches
 * it as an HTTP proxy (http.proxyHost / http.proxyPort), so the URLs stay as the app writes them.
 */
package apiserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ApiServer {

    private static final String RIGHT_STATISTICS = "ucenter@work_list_tj";
    private static final String WORK_START = "09:00:00";
    private static final Pattern RELATIVE = Pattern.compile("@(-?\\d+) (\\d\\d:\\d\\d:\\d\\d)|@now-(\\d+)");

    private static ApiServer instance;
    private final HttpServer server;
    private JSONObject store;

    private ApiServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.start();
    }

    /**
     * Starts the server once on a free loopback port, loads the seed afresh and points the JVM's
     * HTTP proxy at it. Returns the port.
     */
    public static synchronized int start() throws IOException {
        if (instance == null) {
            instance = new ApiServer();
        }
        instance.reset();
        int port = instance.server.getAddress().getPort();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
        return port;
    }

    private synchronized void reset() throws IOException {
        try (InputStream in = ApiServer.class.getResourceAsStream("/seed.json")) {
            store = (JSONObject) resolveTimes(JSON.parse(new String(in.readAllBytes(), StandardCharsets.UTF_8)));
        }
    }

    /** "@-1 10:00:00" is yesterday at 10:00, "@0 09:20:00" today, "@now-30" half an hour ago. */
    private static Object resolveTimes(Object value) {
        if (value instanceof JSONObject) {
            JSONObject object = (JSONObject) value;
            for (String key : object.keySet()) {
                object.put(key, resolveTimes(object.get(key)));
            }
        } else if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            for (int i = 0; i < array.size(); i++) {
                array.set(i, resolveTimes(array.get(i)));
            }
        } else if (value instanceof String) {
            Matcher m = RELATIVE.matcher((String) value);
            if (m.matches()) {
                long now = System.currentTimeMillis();
                if (m.group(3) != null) {
                    return time(now - Long.parseLong(m.group(3)) * 60000L);
                }
                return day(now + Long.parseLong(m.group(1)) * 86400000L) + " " + m.group(2);
            }
        }
        return value;
    }

    private static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    private static String day(long millis) {
        return time(millis).substring(0, 10);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String answer;
        int status = 200;
        String contentType = "application/json; charset=utf-8";
        if (isHost(exchange, "portal.example")) {
            Map<String, String> in = new HashMap<>();
            parseForm(exchange.getRequestURI().getRawQuery(), in);
            JSONObject item = "site/article_detail".equals(in.get("c") + "/" + in.get("a")) ? article(in.get("id")) : null;
            status = item == null ? 404 : 200;
            answer = item == null ? articlePage("未找到", "", "没有这篇文章")
                    : articlePage(item.getString("title"), item.getString("create_time"), item.getString("content"));
            contentType = "text/html; charset=utf-8";
        } else if (!isHost(exchange, "api.example")) {
            status = 404;
            answer = "not found";
        } else {
            Map<String, String> in = new HashMap<>();
            parseForm(exchange.getRequestURI().getRawQuery(), in);
            List<String> files = new ArrayList<>();
            byte[] body = exchange.getRequestBody().readAllBytes();
            String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
            if (type.startsWith("multipart/form-data")) {
                parseMultipart(body, type.substring(type.indexOf("boundary=") + 9), in, files);
            } else {
                parseForm(new String(body, StandardCharsets.UTF_8), in);
            }
            try {
                synchronized (this) {
                    Object datas = call(in.get("c") + "/" + in.get("a"), in, files);
                    JSONObject envelope = new JSONObject();
                    envelope.put("datas", datas);
                    answer = envelope.toJSONString();
                }
            } catch (Refusal refusal) {
                JSONObject envelope = new JSONObject();
                envelope.put("error", "-1");
                envelope.put("message", refusal.getMessage());
                answer = envelope.toJSONString();
            } catch (UnknownCall unknown) {
                status = 404;
                answer = "no such call";
            }
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static boolean isHost(HttpExchange exchange, String host) {
        return host.equals(exchange.getRequestURI().getHost())
                || String.valueOf(exchange.getRequestHeaders().getFirst("Host")).startsWith(host);
    }

    /** The notice or news item with that id, for the article page, or null. */
    private synchronized JSONObject article(String id) {
        JSONObject item = find(table("notices"), "id", id);
        return item != null ? item : find(table("news"), "id", id);
    }

    private static String articlePage(String title, String time, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + title + "</title></head><body><h3>" + title + "</h3><p>" + time + "</p><p>" + body + "</p></body></html>";
    }

    private static void parseForm(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    /** Text parts go into the params, each file part adds its file name to files. */
    private static void parseMultipart(byte[] body, String boundary, Map<String, String> params, List<String> files) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = part.substring(0, split);
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            if (!name.find()) {
                continue;
            }
            String value = part.substring(split + 4, part.length() - 2);
            if (file.find()) {
                files.add(file.group(1));
            } else {
                params.put(name.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static class Refusal extends RuntimeException {
        Refusal(String message) {
            super(message);
        }
    }

    private static class UnknownCall extends RuntimeException {
    }

    private JSONArray table(String name) {
        return store.getJSONArray(name);
    }

    private static JSONObject find(JSONArray table, String key, Object value) {
        for (Object row : table) {
            if (String.valueOf(value).equals(((JSONObject) row).getString(key))) {
                return (JSONObject) row;
            }
        }
        return null;
    }

    private static List<JSONObject> where(JSONArray table, java.util.function.Predicate<JSONObject> test) {
        List<JSONObject> rows = new ArrayList<>();
        for (Object row : table) {
            if (test.test((JSONObject) row)) {
                rows.add((JSONObject) row);
            }
        }
        return rows;
    }

    private static List<JSONObject> newestFirst(List<JSONObject> rows, String timeKey) {
        rows.sort(Comparator.comparing((JSONObject row) -> String.valueOf(row.getString(timeKey))).reversed());
        return rows;
    }

    /** 1-based page of limit rows; a page past the end is empty. */
    private static JSONArray page(List<?> rows, Map<String, String> in) {
        int page = Math.max(1, parseInt(in.get("page"), 1));
        int limit = Math.max(1, parseInt(in.get("limit"), 10));
        JSONArray out = new JSONArray();
        for (int i = (page - 1) * limit; i < rows.size() && i < page * limit; i++) {
            out.add(rows.get(i));
        }
        return out;
    }

    private static int parseInt(String text, int otherwise) {
        try {
            return Integer.parseInt(text.trim());
        } catch (Exception e) {
            return otherwise;
        }
    }

    private static JSONObject pick(JSONObject row, String... keys) {
        JSONObject out = new JSONObject(true);
        for (String key : keys) {
            out.put(key, row.get(key));
        }
        return out;
    }

    private static boolean isEmpty(String text) {
        return text == null || text.trim().isEmpty();
    }

    /** The user that ukey and pwkey name, or null. */
    private JSONObject caller(Map<String, String> in) {
        String ukey = in.get("ukey");
        String pwkey = in.get("pwkey");
        if (isEmpty(ukey) || isEmpty(pwkey)) {
            return null;
        }
        for (Object row : table("users")) {
            JSONObject user = (JSONObject) row;
            if (ukey.equals(user.getString("ukey")) && pwkey.equals(user.getString("pwkey"))) {
                return user;
            }
        }
        return null;
    }

    private JSONObject own(Map<String, String> in) {
        JSONObject user = caller(in);
        if (user == null) {
            throw new Refusal("请先登录");
        }
        return user;
    }

    private static final String[] USER_FIELDS = {"ukey", "pwkey", "user_no", "true_name", "username", "ag_price", "point", "role_rights"};
    private static final String[] STAFF_FIELDS = {"true_name", "username", "zhicheng", "mobile", "user_id"};
    private static final String[] COMPANY_FIELDS = {"site_id", "site_no", "site_content", "site_discontent", "site_discount",
            "site_downy", "site_regp", "site_regtime", "site_surplus", "site_upy"};
    private static final String[] ENTRY_FIELDS = {"py_id", "py_no", "py_price", "ag_price", "user_no", "user_id", "py_state", "pt_no", "py_bjprice"};

    private Object call(String action, Map<String, String> in, List<String> files) {
        JSONObject user;
        switch (action) {
            case "site/adlist":
                return table("ads");
            case "site/coalprice":
                return pick(store, "coalprice");
            case "site/login_act":
                user = find(table("users"), "username", in.get("username"));
                if (user == null || !user.getString("password").equals(in.get("password"))) {
                    throw new Refusal("用户名或密码错误");
                }
                if (user.getString("ukey") == null) {
                    user.put("ukey", UUID.randomUUID().toString());
                    user.put("pwkey", UUID.randomUUID().toString());
                }
                return pick(user, USER_FIELDS);
            case "site/reg_act":
                return register(in, files);
            case "site/zc_content":
                return store.getJSONObject("zc_content");
            case "site/bj_content":
                return store.getJSONObject("bj_content");
            case "site/area_all":
                return table("areas");
            case "site/hy_list":
                return page(newestFirst(where(table("news"), row -> true), "create_time"), in);
            case "ucenter/index":
                return pick(own(in), USER_FIELDS);
            case "ucenter/djprice":
                return pick(store, "price");
            case "ucenter/sc_company":
                return companies(in);
            case "ucenter/co_details":
                return company(in);
            case "ucenter/favorite":
                return toggleFavorite(own(in), in.get("site_id"));
            case "ucenter/td_list":
                return page(newestFirst(where(table("notices"), row -> true), "create_time"), in);
            case "ucenter/sd_prolist1":
            case "ucenter/sd_prolist2":
            case "ucenter/sd_prolist3":
                return projects(action.substring(action.length() - 1), null, in);
            case "ucenter/sd_prolist":
                return projects(in.get("state"), own(in), in);
            case "ucenter/pro_info":
                return projectInfo(in);
            case "ucenter/propay_add":
                return join(own(in), in.get("pt_no"));
            case "ucenter/sd_baojia":
                return quote(own(in), in.get("py_no"), in.get("py_bjprice"));
            case "ucenter/sd_agprice":
                user = own(in);
                if (isEmpty(in.get("ag_price"))) {
                    throw new Refusal("请先输入代理费率");
                }
                user.put("ag_price", in.get("ag_price").trim());
                return new JSONObject();
            case "ucenter/agprice":
                return average();
            case "ucenter/watt_list":
                return usage(own(in), in.get("site_name"));
            case "cargps/car_list":
                own(in);
                return table("cars");
            case "cargps/gps_history":
                own(in);
                return gps(in);
            case "ucenter/work_tj":
                return statistics(own(in));
            case "ucenter/upworktime":
                own(in);
                return lateToday();
            case "ucenter/work_log_list":
                return journals(own(in), in);
            case "ucenter/work_log_add":
                return addJournal(own(in), in);
            case "ucenter/work_golist":
                user = own(in);
                String userId = user.getString("user_id");
                return page(newestFirst(where(table("signins"), row -> userId.equals(row.getString("user_id"))), "work_time"), in);
            case "ucenter/work_add":
                return addSignIn(own(in), in);
            case "ucenter/work_lxr":
                own(in);
                return staffRows();
            default:
                throw new UnknownCall();
        }
    }

    private Object register(Map<String, String> in, List<String> files) {
        String username = in.get("username");
        if (isEmpty(username) || isEmpty(in.get("password"))) {
            throw new Refusal("请填写手机号和密码");
        }
        if (find(table("users"), "username", username) != null) {
            throw new Refusal("该手机号已注册");
        }
        JSONObject user = new JSONObject(true);
        int id = table("users").size() + 1;
        user.put("user_id", String.valueOf(id));
        user.put("user_no", String.valueOf(1000 + id));
        user.put("username", username);
        user.put("password", in.get("password"));
        user.put("true_name", in.get("true_name"));
        user.put("mobile", in.get("telephone"));
        user.put("area", in.get("area"));
        user.put("contact_addr", in.get("contact_addr"));
        user.put("type", in.get("type"));
        user.put("images", files);
        user.put("point", "0");
        user.put("ag_price", "");
        user.put("role_rights", "");
        table("users").add(user);
        return new JSONObject();
    }

    private JSONObject companyOf(String siteId) {
        return find(table("companies"), "site_id", siteId);
    }

    private Object companies(Map<String, String> in) {
        List<JSONObject> rows = newestFirst(where(table("companies"), row -> true), "quote_time");
        if ("1".equals(in.get("favorite"))) {
            JSONArray favorites = own(in).getJSONArray("favorites");
            rows.removeIf(row -> favorites == null || !favorites.contains(row.getString("site_id")));
        }
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject row : rows) {
            out.add(pick(row, COMPANY_FIELDS));
        }
        return page(out, in);
    }

    private Object company(Map<String, String> in) {
        JSONObject company = companyOf(in.get("site_id"));
        if (company == null) {
            throw new Refusal("公司不存在");
        }
        JSONObject out = pick(company, COMPANY_FIELDS);
        out.put("phone", company.get("phone"));
        JSONObject user = caller(in);
        JSONArray favorites = user == null ? null : user.getJSONArray("favorites");
        out.put("favorite", favorites != null && favorites.contains(company.getString("site_id")) ? "1" : "0");
        return out;
    }

    private Object toggleFavorite(JSONObject user, String siteId) {
        if (companyOf(siteId) == null) {
            throw new Refusal("公司不存在");
        }
        JSONArray favorites = user.getJSONArray("favorites");
        if (favorites == null) {
            favorites = new JSONArray();
            user.put("favorites", favorites);
        }
        if (!favorites.remove(siteId)) {
            favorites.add(siteId);
        }
        return new JSONObject();
    }

    private JSONObject entryOf(JSONObject user, String ptNo) {
        for (Object row : table("entries")) {
            JSONObject entry = (JSONObject) row;
            if (entry.getString("pt_no").equals(ptNo) && entry.getString("user_id").equals(user.getString("user_id"))) {
                return entry;
            }
        }
        return null;
    }

    private Object projects(String state, JSONObject joinedBy, Map<String, String> in) {
        List<JSONObject> rows = newestFirst(where(table("projects"), row -> row.getString("pt_state").equals(state)
                && (joinedBy == null || entryOf(joinedBy, row.getString("pt_no")) != null)), "pt_start");
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject project : rows) {
            JSONObject row = pick(companyOf(project.getString("site_id")), COMPANY_FIELDS);
            row.putAll(pick(project, "pt_id", "pt_no", "pt_start", "pt_end", "explain"));
            out.add(row);
        }
        return page(out, in);
    }

    private JSONObject project(String ptNo) {
        JSONObject project = find(table("projects"), "pt_no", ptNo);
        if (project == null) {
            throw new Refusal("项目不存在");
        }
        return project;
    }

    private Object projectInfo(Map<String, String> in) {
        JSONObject project = project(in.get("pt_no"));
        JSONObject out = pick(project, "pt_no", "pt_state", "pt_start", "pt_end", "pt_content", "explain",
                "pt_y1", "pt_y2", "pt_y3", "pt_y4", "zb_user_no", "zb_price");
        out.put("pt_year", project.getIntValue("pt_year"));
        out.put("py_price", project.get("deposit"));
        JSONObject user = caller(in);
        JSONObject mine = user == null ? null : entryOf(user, project.getString("pt_no"));
        if (mine != null) {
            out.put("tpay", pick(mine, ENTRY_FIELDS));
            out.putAll(pick(mine, "py_no", "py_state", "py_price"));
        }
        JSONArray opay = new JSONArray();
        for (JSONObject entry : where(table("entries"), row -> row.getString("pt_no").equals(project.getString("pt_no")))) {
            opay.add(pick(entry, ENTRY_FIELDS));
        }
        out.put("opay", opay);
        return out;
    }

    private Object join(JSONObject user, String ptNo) {
        JSONObject project = project(ptNo);
        JSONObject entry = entryOf(user, ptNo);
        if (entry == null) {
            entry = new JSONObject(true);
            int id = table("entries").size() + 1;
            entry.put("py_id", String.valueOf(id));
            entry.put("py_no", "PY" + ptNo + "-" + id);
            entry.put("pt_no", ptNo);
            entry.put("user_id", user.getString("user_id"));
            entry.put("user_no", user.getString("user_no"));
            entry.put("ag_price", user.getString("ag_price"));
            entry.put("py_state", "1");
            entry.put("py_price", project.getString("deposit"));
            entry.put("py_bjprice", "");
            entry.put("py_paytype", "");
            table("entries").add(entry);
        }
        return pick(entry, "py_no", "py_price", "py_paytype", "pt_no");
    }

    private Object quote(JSONObject user, String pyNo, String price) {
        JSONObject entry = find(table("entries"), "py_no", pyNo);
        if (entry == null || !entry.getString("user_id").equals(user.getString("user_id"))) {
            throw new Refusal("没有这条报名记录");
        }
        if (!"2".equals(entry.getString("py_state"))) {
            throw new Refusal("请先缴纳保证金");
        }
        if (!"2".equals(project(entry.getString("pt_no")).getString("pt_state"))) {
            throw new Refusal("项目不在报价中");
        }
        if (isEmpty(price)) {
            throw new Refusal("请先输入用电均价");
        }
        entry.put("py_bjprice", price.trim());
        return new JSONObject();
    }

    private Object average() {
        BigDecimal sum = BigDecimal.ZERO;
        int count = 0;
        for (Object row : table("entries")) {
            String price = ((JSONObject) row).getString("py_bjprice");
            if (!isEmpty(price)) {
                sum = sum.add(new BigDecimal(price.trim()));
                count++;
            }
        }
        JSONObject out = new JSONObject();
        out.put("site_average", count == 0 ? "0" : sum.divide(BigDecimal.valueOf(count), 4, RoundingMode.HALF_UP)
                .stripTrailingZeros().toPlainString());
        return out;
    }

    private Object usage(JSONObject user, String keyword) {
        JSONArray out = new JSONArray();
        for (JSONObject row : where(table("usage"), row -> row.getString("user_id").equals(user.getString("user_id"))
                && (isEmpty(keyword) || row.getString("site_name").contains(keyword.trim())))) {
            out.add(pick(row, "id", "name", "watt", "site_name"));
        }
        return out;
    }

    private Object gps(Map<String, String> in) {
        String begin = String.valueOf(in.get("begin_time"));
        String end = String.valueOf(in.get("end_time"));
        List<JSONObject> rows = newestFirst(where(table("gps"), row -> row.getString("car_id").equals(in.get("id"))
                && row.getString("gps_time").compareTo(begin) >= 0 && row.getString("gps_time").compareTo(end) <= 0), "gps_time");
        JSONArray out = new JSONArray();
        for (int i = 0; i < rows.size() && i < parseInt(in.get("limit"), 10); i++) {
            out.add(pick(rows.get(i), "speed", "lng", "course", "lat", "gps_time"));
        }
        return out;
    }

    private List<JSONObject> staff() {
        return where(table("users"), row -> "1".equals(row.getString("type")));
    }

    private Object staffRows() {
        JSONArray out = new JSONArray();
        for (JSONObject user : staff()) {
            out.add(pick(user, STAFF_FIELDS));
        }
        return out;
    }

    private List<JSONObject> signInsOf(JSONObject user) {
        return newestFirst(where(table("signins"), row -> row.getString("user_id").equals(user.getString("user_id"))), "work_time");
    }

    private Object statistics(JSONObject user) {
        if (!String.valueOf(user.getString("role_rights")).contains(RIGHT_STATISTICS)) {
            throw new Refusal("你没有权限访问!");
        }
        JSONArray out = new JSONArray();
        for (JSONObject member : staff()) {
            List<JSONObject> signIns = signInsOf(member);
            JSONObject row = pick(member, STAFF_FIELDS);
            row.put("work_list_count", String.valueOf(signIns.size()));
            row.put("time", signIns.isEmpty() ? "" : signIns.get(0).getString("work_time"));
            out.add(row);
        }
        return out;
    }

    private Object lateToday() {
        String today = day(System.currentTimeMillis());
        JSONArray out = new JSONArray();
        for (JSONObject member : staff()) {
            List<JSONObject> todays = signInsOf(member);
            todays.removeIf(row -> !row.getString("work_time").startsWith(today));
            if (!todays.isEmpty()) {
                String first = todays.get(todays.size() - 1).getString("work_time");
                if (first.substring(11).compareTo(WORK_START) > 0) {
                    JSONObject row = pick(member, STAFF_FIELDS);
                    row.put("work_time", first);
                    out.add(row);
                }
            }
        }
        return out;
    }

    private Object journals(JSONObject user, Map<String, String> in) {
        String id = user.getString("user_id");
        List<JSONObject> rows = newestFirst(where(table("journals"), row -> id.equals(row.getString("user_id"))
                || ("," + row.getString("log_tocall")).contains("," + id + ",")), "log_time");
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject row : rows) {
            JSONObject journal = pick(row, "log_id", "log_content1", "log_content2", "log_content3", "log_type",
                    "log_time", "log_tocall", "log_state");
            journal.put("true_name", find(table("users"), "user_id", row.getString("user_id")).getString("true_name"));
            out.add(journal);
        }
        return page(out, in);
    }

    private Object addJournal(JSONObject user, Map<String, String> in) {
        if (isEmpty(in.get("log_content1")) || isEmpty(in.get("log_content2")) || isEmpty(in.get("log_content3"))) {
            throw new Refusal("日志内容不能为空");
        }
        JSONObject journal = pick(new JSONObject(new HashMap<>(in)), "log_content1", "log_content2", "log_content3",
                "log_type", "log_tocall");
        journal.put("log_id", String.valueOf(table("journals").size() + 1));
        journal.put("log_time", isEmpty(in.get("log_time")) ? time(System.currentTimeMillis()) : in.get("log_time"));
        journal.put("log_state", "1");
        journal.put("user_id", user.getString("user_id"));
        table("journals").add(journal);
        return new JSONObject();
    }

    private Object addSignIn(JSONObject user, Map<String, String> in) {
        if (isEmpty(in.get("work_address"))) {
            throw new Refusal("请先输入签到地址");
        }
        JSONObject signIn = pick(new JSONObject(new HashMap<>(in)), "work_address", "work_content", "work_lon", "work_lat");
        signIn.put("work_id", String.valueOf(table("signins").size() + 1));
        signIn.put("work_time", time(System.currentTimeMillis()));
        signIn.put("work_img", "");
        signIn.put("user_id", user.getString("user_id"));
        signIn.put("true_name", user.getString("true_name"));
        table("signins").add(signIn);
        return new JSONObject();
    }
}
