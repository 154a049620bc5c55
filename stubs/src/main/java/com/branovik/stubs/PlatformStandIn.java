/*
 * Stand-in for the workflow platform (UC tokens, BPM runtime and model, form, portal, message, todo,
 * todo push and the CAS/OAuth sign-in server), which is a whole host program these machines do not
 * have. It is a plain replacement that lets the SDK's code run, not the platform: it issues tokens
 * for its own sysCode and secretKey, refuses calls without one, echoes what it receives, makes
 * instance ids, keeps the todo and message bodies posted to it in memory and answers the queries
 * from them and from platform-directory.json.
 */
package com.branovik.stubs;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class PlatformStandIn {

    /**
     * Which collection an action writes to or reads from; the directory's collections are loaded
     * from platform-directory.json, the instances that runtime start and saveDraft make are kept
     * in "runtimeInstances".
     */
    private static final Map<String, String> COLLECTIONS = new HashMap<>();
    private static final Set<String> WRITES = new HashSet<>(Arrays.asList(
            "startFlow", "addTask", "deleteTask", "taskToDone", "addCopy", "sendMsg", "sendMsgNoTemplate"));
    /**
     * Reads that answer whether anything matches, and reads that answer a PageList; the other
     * reads answer a list.
     */
    private static final Set<String> EXISTS = new HashSet<>(Arrays.asList("exist", "startRight"));
    private static final Set<String> PAGED = new HashSet<>(Arrays.asList("instanceQuery", "taskQuery",
            "taskDoneQuery", "copyQuery", "usersQuery", "orgsQuery", "jobsQuery", "postsQuery", "getInstDetailList"));

    static {
        COLLECTIONS.put("startFlow", "instances");
        COLLECTIONS.put("instanceQuery", "instances");
        COLLECTIONS.put("addTask", "tasks");
        COLLECTIONS.put("deleteTask", "tasks");
        COLLECTIONS.put("exist", "tasks");
        COLLECTIONS.put("taskQuery", "tasks");
        COLLECTIONS.put("taskToDone", "doneTasks");
        COLLECTIONS.put("taskDoneQuery", "doneTasks");
        COLLECTIONS.put("addCopy", "copies");
        COLLECTIONS.put("copyQuery", "copies");
        COLLECTIONS.put("sendMsg", "messages");
        COLLECTIONS.put("sendMsgNoTemplate", "messages");
        COLLECTIONS.put("innerMsgQuery", "messages");
        COLLECTIONS.put("usersQuery", "users");
        COLLECTIONS.put("startRight", "users");
        COLLECTIONS.put("orgsQuery", "orgs");
        COLLECTIONS.put("jobsQuery", "jobs");
        COLLECTIONS.put("postsQuery", "posts");
        COLLECTIONS.put("getTemplateList", "templates");
        COLLECTIONS.put("getTplVarsList", "templates");
        COLLECTIONS.put("getTplVarsByKey", "templates");
        COLLECTIONS.put("getInstDetailList", "runtimeInstances");
        COLLECTIONS.put("getInstanceByInstId", "runtimeInstances");
    }

    private final ObjectMapper mapper = new ObjectMapper();
    private final String sysCode;
    private final String secretKey;
    private final HttpServer server;
    private final AtomicLong sequence = new AtomicLong();
    private final Set<String> tokens = ConcurrentHashMap.newKeySet();
    /**
     * One-time CAS tickets and OAuth codes, and OAuth access tokens, each to its account.
     */
    private final Map<String, String> grants = new ConcurrentHashMap<>();
    private final Map<String, String> accessTokens = new ConcurrentHashMap<>();
    private final Map<String, ArrayNode> collections = new ConcurrentHashMap<>();

    public PlatformStandIn(int port, String sysCode, String secretKey) throws IOException {
        this.sysCode = sysCode;
        this.secretKey = secretKey;
        try (InputStream in = PlatformStandIn.class.getResourceAsStream("/platform-directory.json")) {
            Iterator<Map.Entry<String, JsonNode>> fields = mapper.readTree(in).fields();
            while (fields.hasNext()) {
                Map.Entry<String, JsonNode> field = fields.next();
                collections.put(field.getKey(), (ArrayNode) field.getValue());
            }
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
    }

    /**
     * Arguments: port, sysCode, secretKey.
     */
    public static void main(String[] args) throws IOException {
        PlatformStandIn standIn = new PlatformStandIn(Integer.parseInt(args[0]), args[1], args[2]).start();
        System.out.println("Platform stand-in on http://localhost:" + standIn.getPort());
    }

    public PlatformStandIn start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> params = params(exchange.getRequestURI().getRawQuery());
            String body = read(exchange.getRequestBody());
            String action = path.substring(path.lastIndexOf('/') + 1);
            if (path.equals("/apiManager/getToken")) {
                if (sysCode.equals(params.get("sysCode")) && secretKey.equals(params.get("secretKey"))) {
                    String token = UUID.randomUUID().toString();
                    tokens.add(token);
                    send(exchange, 200, result(true, "获取token成功", token));
                } else {
                    send(exchange, 200, result(false, "sysCode或secretKey不正确", null));
                }
            } else if (path.startsWith("/cas/")) {
                signIn(exchange, action, params);
            } else if (!tokens.contains(bearer(exchange))) {
                send(exchange, 401, result(false, "未认证，请携带有效的token", null));
            } else {
                ObjectNode result = result(true, "成功", null);
                result.set("value", answer(exchange.getRequestMethod(), path, action, params, body, result));
                send(exchange, 200, result);
            }
        } catch (Exception e) {
            send(exchange, 500, result(false, String.valueOf(e), null));
        }
    }

    /**
     * The value of a platform call, built from the request.
     */
    private JsonNode answer(String method, String path, String action, Map<String, String> params, String body,
                            ObjectNode result) throws IOException {
        if (path.contains("/runtime/instance/v1/") && (action.equals("start") || action.equals("saveDraft"))) {
            String instId = "inst-" + sequence.incrementAndGet();
            result.put("instId", instId);
            ObjectNode instance = ((ObjectNode) mapper.readTree(body)).put("instId", instId).put("id", instId);
            ArrayNode instances = collections.computeIfAbsent("runtimeInstances", key -> mapper.createArrayNode());
            synchronized (instances) {
                instances.add(instance);
            }
            return mapper.valueToTree(instId);
        }
        String name = COLLECTIONS.get(action);
        if (name == null) {
            ObjectNode echo = mapper.createObjectNode();
            echo.put("method", method).put("path", path).put("body", body);
            echo.set("params", mapper.valueToTree(params));
            return mapper.valueToTree(mapper.writeValueAsString(echo));
        }
        ArrayNode collection = collections.computeIfAbsent(name, key -> mapper.createArrayNode());
        JsonNode query = body.isEmpty() ? mapper.valueToTree(params) : mapper.readTree(body);
        if (action.equals("startRight")) {
            query = mapper.createObjectNode().put("account", params.get("userId"));
        }
        synchronized (collection) {
            if (WRITES.contains(action)) {
                if (action.equals("deleteTask")) {
                    for (Iterator<JsonNode> records = collection.elements(); records.hasNext(); ) {
                        if (matches(records.next(), query)) {
                            records.remove();
                        }
                    }
                } else {
                    collection.add(query);
                }
                return mapper.valueToTree(collection.size());
            }
            ArrayNode rows = mapper.createArrayNode();
            for (JsonNode record : collection) {
                if (matches(record, query)) {
                    rows.add(record);
                }
            }
            if (EXISTS.contains(action)) {
                return mapper.valueToTree(rows.size() > 0);
            }
            if (action.equals("getInstanceByInstId")) {
                return rows.size() > 0 ? rows.get(0) : null;
            }
            if (action.equals("getTplVarsByKey")) {
                return rows.size() > 0 ? rows.get(0).get("vars") : mapper.createArrayNode();
            }
            int page = query.path("page").asInt(1);
            int pageSize = query.path("pageSize").asInt(10);
            ArrayNode pageRows = mapper.createArrayNode();
            for (int i = (page - 1) * pageSize; i >= 0 && i < rows.size() && i < page * pageSize; i++) {
                pageRows.add(rows.get(i));
            }
            if (!PAGED.contains(action)) {
                return pageRows;
            }
            ObjectNode pageList = mapper.createObjectNode();
            pageList.set("rows", pageRows);
            pageList.put("total", rows.size()).put("page", page).put("pageSize", pageSize);
            return pageList;
        }
    }

    /**
     * Whether the record's fields equal every non-null field of the query but the paging ones.
     */
    private static boolean matches(JsonNode record, JsonNode query) {
        Iterator<Map.Entry<String, JsonNode>> fields = query.fields();
        while (fields.hasNext()) {
            Map.Entry<String, JsonNode> field = fields.next();
            String key = field.getKey();
            if (!key.equals("page") && !key.equals("pageSize") && !field.getValue().isNull()
                    && record.has(key) && !record.get(key).asText().equals(field.getValue().asText())) {
                return false;
            }
        }
        return true;
    }

    /**
     * The sign-in server: login issues a one-time ticket or code for an account; CAS validates a
     * ticket, OAuth exchanges a code for an access token (client: this sysCode and secretKey, as
     * a Basic header or parameters) and answers the token's profile until logout.
     */
    private void signIn(HttpExchange exchange, String action, Map<String, String> params) throws IOException {
        if (action.equals("login")) {
            // Any account gets a ticket here without a password, and the ticket comes back as the
            // plain-text body, whereas a CAS server checks credentials and answers login by
            // redirecting to the service with the ticket as a parameter.
            String grant = "ST-" + sequence.incrementAndGet();
            grants.put(grant, params.get("account"));
            sendText(exchange, 200, "text/plain", grant);
        } else if (action.equals("serviceValidate")) {
            // The ticket is validated without the service parameter, whereas the CAS protocol
            // requires it and fails validation when the ticket was issued for another service.
            String account = grants.remove(String.valueOf(params.get("ticket")));
            String xml = account == null
                    ? "<cas:authenticationFailure code=\"INVALID_TICKET\">未识别的ticket</cas:authenticationFailure>"
                    : "<cas:authenticationSuccess><cas:user>" + account + "</cas:user></cas:authenticationSuccess>";
            sendText(exchange, 200, "application/xml",
                    "<cas:serviceResponse xmlns:cas=\"http://www.yale.edu/tp/cas\">" + xml + "</cas:serviceResponse>");
        } else if (action.equals("token")) {
            String client = sysCode + ":" + secretKey;
            String basic = "Basic " + Base64.getEncoder().encodeToString(client.getBytes(StandardCharsets.UTF_8));
            // The code is honoured whatever grant_type is sent, while OAuth 2.0 requires
            // grant_type=authorization_code for this exchange and a matching redirect_uri when one
            // was given at authorization.
            String account = grants.remove(String.valueOf(params.get("code")));
            ObjectNode answer = mapper.createObjectNode();
            if (!basic.equals(exchange.getRequestHeaders().getFirst("Authorization"))
                    && !client.equals(params.get("client_id") + ":" + params.get("client_secret"))) {
                send(exchange, 401, answer.put("error", "invalid_client"));
            } else if (account == null) {
                send(exchange, 400, answer.put("error", "invalid_grant"));
            } else {
                String accessToken = "AT-" + UUID.randomUUID();
                accessTokens.put(accessToken, account);
                send(exchange, 200, answer.put("access_token", accessToken).put("token_type", "bearer"));
            }
        } else {
            String accessToken = String.valueOf(params.get("access_token"));
            String account = action.equals("logout") ? accessTokens.remove(accessToken) : accessTokens.get(accessToken);
            ObjectNode answer = mapper.createObjectNode();
            if (account == null) {
                send(exchange, 401, answer.put("error", "invalid_token"));
            } else {
                send(exchange, 200, action.equals("logout") ? answer.put("state", true) : answer.put("id", account));
            }
        }
    }

    private ObjectNode result(boolean state, String message, String value) {
        ObjectNode result = mapper.createObjectNode();
        return result.put("state", state).put("message", message).put("value", value);
    }

    private static String bearer(HttpExchange exchange) {
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        return authorization != null && authorization.startsWith("Bearer ") ? authorization.substring(7) : "";
    }

    private static Map<String, String> params(String rawQuery) throws IOException {
        Map<String, String> params = new LinkedHashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                params.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            }
        }
        return params;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private void send(HttpExchange exchange, int status, JsonNode json) throws IOException {
        sendText(exchange, status, "application/json", mapper.writeValueAsString(json));
    }

    private static void sendText(HttpExchange exchange, int status, String contentType, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", contentType + ";charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
