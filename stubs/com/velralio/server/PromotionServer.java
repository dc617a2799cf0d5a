// Stand-in for the promotion server, which can't be had here: a small HTTP server on this machine
// that computes each reply from the request and the data file promotion-data.json.
// Start: mvn -q compile exec:java -Dexec.mainClass=com.velralio.server.PromotionServer
//        -Dpromotion.server.port=8765
package com.velralio.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.function.Function;

public class PromotionServer {

    private final JSONObject data;
    private final HttpServer server;

    /** Serves data on 127.0.0.1 at port (0 takes a free one). */
    public PromotionServer(JSONObject data, int port) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        serve("/hotel/getActivityTemplet", this::activityTemplet);
        serve("/hotel/getPromotionDatas", this::promotionDatas);
        serve("/hotel/getActivityCities", this::activityCities);
        server.start();
    }

    public static JSONObject loadData() throws IOException {
        try (InputStream in = PromotionServer.class.getResourceAsStream("/promotion-data.json")) {
            return JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void serve(String path, Function<JSONObject, JSONObject> handler) {
        server.createContext(path, exchange -> {
            byte[] body = handler.apply(request(exchange)).toJSONString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
    }

    /** The request's JSON: the query's req parameter, or a POST's body. */
    private static JSONObject request(HttpExchange exchange) throws IOException {
        if ("POST".equals(exchange.getRequestMethod())) {
            return JSON.parseObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        }
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String param : query.split("&")) {
                if (param.startsWith("req=")) {
                    return JSON.parseObject(URLDecoder.decode(param.substring(4), StandardCharsets.UTF_8));
                }
            }
        }
        return new JSONObject();
    }

    private JSONObject activityTemplet(JSONObject req) {
        JSONObject activity = activity(req.getIntValue("activityId"));
        if (activity == null) {
            return error("活动不存在或已结束");
        }
        JSONObject reply = ok();
        reply.putAll(activity.getJSONObject("templet"));
        JSONArray hotCities = new JSONArray();
        for (Object cityId : activity.getJSONArray("hotCityIds")) {
            for (Object city : data.getJSONArray("cities")) {
                if (cityId.equals(((JSONObject) city).getString("cityId"))) {
                    hotCities.add(city);
                }
            }
        }
        reply.put("hotCities", hotCities);
        reply.put("cityNum", activity.getJSONArray("cityIds").size());
        return reply;
    }

    private JSONObject promotionDatas(JSONObject req) {
        JSONObject activity = activity(req.getIntValue("activityID"));
        if (activity == null) {
            return error("活动不存在或已结束");
        }
        JSONArray matches = new JSONArray();
        for (Object item : data.getJSONArray("hotels")) {
            JSONObject hotel = (JSONObject) item;
            if (hotel.getIntValue("activityId") == req.getIntValue("activityID")
                    && hotel.getString("cityId").equals(req.getString("cityID"))) {
                matches.add(hotel);
            }
        }
        int from = Math.min(matches.size(), req.getIntValue("pageIndex") * req.getIntValue("pageSize"));
        int to = Math.min(matches.size(), from + req.getIntValue("pageSize"));
        JSONObject reply = ok();
        reply.put("promotionHotels", new JSONArray(matches.subList(from, to)));
        reply.put("hotelCount", matches.size());
        reply.put("isShowSubCouponPrice", activity.getBooleanValue("isShowSubCouponPrice"));
        return reply;
    }

    private JSONObject activityCities(JSONObject req) {
        JSONArray allCities = new JSONArray();
        for (Object city : data.getJSONArray("cities")) {
            if (((JSONObject) city).getIntValue("type") == req.getIntValue("type")) {
                allCities.add(city);
            }
        }
        JSONObject reply = ok();
        reply.put("allCities", allCities);
        return reply;
    }

    private JSONObject activity(int activityId) {
        for (Object activity : data.getJSONArray("activities")) {
            if (((JSONObject) activity).getIntValue("activityId") == activityId) {
                return (JSONObject) activity;
            }
        }
        return null;
    }

    private static JSONObject ok() {
        JSONObject reply = new JSONObject();
        reply.put("IsError", false);
        return reply;
    }

    private static JSONObject error(String message) {
        JSONObject reply = new JSONObject();
        reply.put("IsError", true);
        reply.put("ErrorMessage", message);
        return reply;
    }

    public static void main(String[] args) throws IOException {
        int port = Integer.getInteger("promotion.server.port", 8765);
        new PromotionServer(loadData(), port);
        System.out.println("Promotion server stand-in on port " + port);
    }
}
