// Stand-in for the ticket server that the app talks to, which can't be had here.
// It answers the app's endpoints in the formats that its parsers read, computed from
// data.json beside it and from its own state: seats held by orders, the orders that the
// status screen asks for, and the tickets left of each plain-sale session. Pictures and
// security images are PNGs that it draws; saving an order and asking for its status
// need the code of the security image drawn for the key that they send. Payment is a
// billing host and stays outside: every order stays unpaid. It serves both the app's
// base URL and, as an HTTP proxy, the picture hosts that the app names.
package ticketserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TicketServer implements HttpHandler {
    static final String DATA_FILE = "stubs/server/ticketserver/data.json";
    static final String WRONG_CODE = "کد امنیتی اشتباه است";
    static TicketServer running;

    final HttpServer server;
    public JSONObject data;
    // seat ids that orders hold, by session id
    final Map<Integer, Set<Integer>> held = new HashMap<Integer, Set<Integer>>();
    public final Map<Integer, JSONObject> orders = new HashMap<Integer, JSONObject>();
    final Map<Integer, Integer> remaining = new HashMap<Integer, Integer>();
    int lastOrderId = 1000;
    int lastClientId;

    TicketServer() throws IOException {
        // Port 0 lets the system pick a free port on loopback, so callers must ask port() for it.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this);
        server.start();
    }

    // the one server of this JVM, with its data and state as data.json gives them
    public static synchronized TicketServer start() throws IOException, JSONException {
        // Later calls reuse the server but reset its state, so each start begins from data.json.
        if (running == null)
            running = new TicketServer();
        running.reset();
        return running;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /**
     * Rereads data.json and drops held seats, orders and ticket counts. lastOrderId and
     * lastClientId keep counting, so ids from before a reset are not reused.
     */
    public synchronized void reset() throws IOException, JSONException {
        data = new JSONObject(new String(Files.readAllBytes(Paths.get(DATA_FILE)), StandardCharsets.UTF_8));
        held.clear();
        orders.clear();
        remaining.clear();
        JSONObject left = data.getJSONObject("remaining");
        for (Iterator<String> i = left.keys(); i.hasNext(); ) {
            String session = i.next();
            remaining.put(Integer.valueOf(session), left.getInt(session));
        }
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = parseForm(exchange.getRequestURI().getRawQuery());
        // The body is read for every request, GET too, so form is empty rather than null when
        // nothing is posted.
        Map<String, String> form = parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        byte[] body;
        String type = "image/png";
        try {
            // The picture name is the last path segment, so "/picture/a/b.png" draws "b.png".
            if (path.startsWith("/picture/"))
                body = drawPicture(path.substring(path.lastIndexOf('/') + 1));
            else if (path.startsWith("/httphandler/securityimage.ashx"))
                body = drawCode(securityCode(query.get("key")));
            else {
                type = "application/json; charset=utf-8";
                body = answer(path, query, form).toString().getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            type = "application/json; charset=utf-8";
            body = new JSONArray().put("خطای سرور: " + e).toString().getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    /**
     * Pairs without '=' or with an empty name are dropped, and a repeated name keeps its last
     * value.
     */
    static Map<String, String> parseForm(String text) throws IOException {
        Map<String, String> map = new HashMap<String, String>();
        if (text == null || text.isEmpty())
            return map;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0)
                map.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return map;
    }

    synchronized JSONArray answer(String path, Map<String, String> query, Map<String, String> form) throws JSONException {
        // A leading '/' gives an empty first part: "/api/seats/12" splits into "", "api", "seats",
        // "12".
        String[] parts = path.split("/");
        if (path.equals("/app"))
            return appData(form);
        // The status form names its field "SecurityText", while the Save requests read
        // "securityText".
        if (parts.length == 3 && parts[2].equals("status"))
            return codeMatches(form.get("securityKey"), form.get("SecurityText")) ? orderStatus(form) : message(WRONG_CODE);
        JSONObject concert = parts.length == 4 ? data.getJSONObject("concerts").optJSONObject(parts[3]) : null;
        if (concert == null)
            return message("برنامه پیدا نشد");
        // Both Save and SaveNormal start with "Save", so both need the security code.
        if (parts[2].startsWith("Save") && !codeMatches(form.get("securityKey"), form.get("securityText")))
            return message(WRONG_CODE);
        // A missing or non-numeric concertTimeId becomes -1, a session that never matches.
        int session = toInt(query.get("concertTimeId"));
        switch (parts[2]) {
            case "concert":
                return concert.getJSONArray("detail");
            case "archive":
                return new JSONArray().put(concert.getJSONArray("info")).put(concert.getJSONArray("detail"));
            case "placemap":
                return placeMap(concert, session);
            case "seats":
                return room(concert, session, query.get("placeRoomPartId"));
            case "Confirm":
                return confirmSeats(concert, seatIds(form.get("tickets")));
            case "Save":
                return saveSeats(concert, session, seatIds(form.get("tickets")), form);
            case "NormalTicket":
            case "ConfirmNormal":
            case "SaveNormal":
                return normalSale(parts[2], concert, session, query, form);
            default:
                return message("درخواست نامعتبر است");
        }
    }

    static JSONArray message(String text) {
        return new JSONArray().put(text);
    }

    /**
     * Null, blank or non-numeric text gives -1. Surrounding spaces are allowed.
     */
    static int toInt(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * Locale.US gives comma grouping and ASCII digits: 900000 becomes "900,000 ریال".
     */
    static String rials(long amount) {
        return NumberFormat.getNumberInstance(Locale.US).format(amount) + " ریال";
    }

    // [version, minVersion, refreshMinutes, updateTime, dataId, "[[news],[festivals],[categories]]", clientId]
    JSONArray appData(Map<String, String> form) throws JSONException {
        JSONArray content = new JSONArray()
                .put(data.getJSONArray("news"))
                .put(withConcerts(data.getJSONArray("festivals")))
                .put(withConcerts(data.getJSONArray("categories")));
        // dataId is the hex hash of this text, so it changes only when news, festivals or
        // categories change. updateTime is always the current time.
        String text = content.toString();
        String clientId = form.get("ClientId");
        // A client without an id gets the next of "client1", "client2" and so on.
        if (clientId == null || clientId.isEmpty())
            clientId = "client" + (++lastClientId);
        return new JSONArray()
                .put(data.getInt("version"))
                .put(data.getInt("minVersion"))
                .put(data.getInt("refreshMinutes"))
                .put(new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.US).format(new Date()))
                .put(Integer.toHexString(text.hashCode()))
                .put(text)
                .put(clientId);
    }

    // festivals and categories name their concerts by id; the app wants each concert's info
    JSONArray withConcerts(JSONArray groups) throws JSONException {
        JSONArray result = new JSONArray();
        for (int i = 0; i < groups.length(); i++) {
            JSONArray group = groups.getJSONArray(i);
            JSONArray ids = group.getJSONArray(3);
            JSONArray concerts = new JSONArray();
            for (int j = 0; j < ids.length(); j++)
                concerts.put(data.getJSONObject("concerts").getJSONObject(ids.getString(j)).getJSONArray("info"));
            result.put(new JSONArray().put(group.get(0)).put(group.get(1)).put(group.get(2)).put(concerts));
        }
        return result;
    }

    // [file, [[id, name, label, outline]], [[sectionId, price, free seats]]]
    JSONArray placeMap(JSONObject concert, int session) throws JSONException {
        JSONObject map = concert.getJSONObject("placeMap");
        JSONArray sections = map.getJSONArray("sections");
        JSONArray prices = new JSONArray();
        for (int i = 0; i < sections.length(); i++) {
            int sectionId = sections.getJSONArray(i).getInt(0);
            // Price is the lowest among free seats, or 0 if none are free. Free seats priced
            // 500000 and 300000 give [id, 300000, 2].
            int price = 0, free = 0;
            for (JSONArray seat : seats(concert.getJSONObject("rooms").getJSONArray(Integer.toString(sectionId)))) {
                if (isFree(seat, session)) {
                    free++;
                    price = price == 0 ? seat.getInt(2) : Math.min(price, seat.getInt(2));
                }
            }
            prices.put(new JSONArray().put(sectionId).put(price).put(free));
        }
        return new JSONArray().put(map.getString("file")).put(sections).put(prices);
    }

    // the room of a section, its seats held by orders marked reserved (4)
    JSONArray room(JSONObject concert, int session, String sectionId) throws JSONException {
        JSONArray room = concert.getJSONObject("rooms").optJSONArray(sectionId);
        if (room == null)
            return message("جایگاه پیدا نشد");
        // Works on a copy so that marking seats reserved never changes data.
        room = new JSONArray(room.toString());
        for (JSONArray seat : seats(room)) {
            if (heldSeats(session).contains(seat.getInt(0)))
                seat.put(4, 4);
        }
        return room;
    }

    static List<JSONArray> seats(JSONArray room) throws JSONException {
        List<JSONArray> list = new ArrayList<JSONArray>();
        // A room keeps its rows at index 5, and each row keeps its seats at index 1.
        JSONArray rows = room.getJSONArray(5);
        for (int i = 0; i < rows.length(); i++) {
            JSONArray rowSeats = rows.getJSONArray(i).getJSONArray(1);
            for (int j = 0; j < rowSeats.length(); j++)
                list.add(rowSeats.getJSONArray(j));
        }
        return list;
    }

    /**
     * Asking creates an empty set for the session, so held gains keys on reads too.
     */
    Set<Integer> heldSeats(int session) {
        if (!held.containsKey(session))
            held.put(session, new HashSet<Integer>());
        return held.get(session);
    }

    boolean isFree(JSONArray seat, int session) throws JSONException {
        // A seat is free only with status 0, a positive price and no hold in this session.
        return seat.getInt(4) == 0 && seat.getInt(2) > 0 && !heldSeats(session).contains(seat.getInt(0));
    }

    /**
     * Ids that are not positive numbers are skipped: "3, x,-1,5" gives [3, 5]. Duplicates are
     * kept.
     */
    static List<Integer> seatIds(String tickets) {
        List<Integer> ids = new ArrayList<Integer>();
        for (String id : (tickets == null ? "" : tickets).split(","))
            if (toInt(id) > 0)
                ids.add(toInt(id));
        return ids;
    }

    /**
     * Searches every room of the concert and returns the first seat with that id.
     */
    JSONArray findSeat(JSONObject concert, int seatId) throws JSONException {
        JSONObject rooms = concert.getJSONObject("rooms");
        for (Iterator<String> i = rooms.keys(); i.hasNext(); ) {
            for (JSONArray seat : seats(rooms.getJSONArray(i.next())))
                if (seat.getInt(0) == seatId)
                    return seat;
        }
        return null;
    }

    /**
     * Holds nothing. It only prices the seats. An unknown id is reported before an empty
     * selection.
     */
    JSONArray confirmSeats(JSONObject concert, List<Integer> ids) throws JSONException {
        long total = 0;
        for (int id : ids) {
            JSONArray seat = findSeat(concert, id);
            if (seat == null)
                return new JSONArray().put(false).put("صندلی " + id + " وجود ندارد");
            total += seat.getInt(2);
        }
        if (ids.isEmpty())
            return new JSONArray().put(false).put("صندلی انتخاب نشده است");
        return new JSONArray().put(true).put(rials(total)).put(data.getJSONArray("banks"));
    }

    // seats that another order holds come back as "inWait|ids"; else an order holds them all
    JSONArray saveSeats(JSONObject concert, int session, List<Integer> ids, Map<String, String> form) throws JSONException {
        List<String> taken = new ArrayList<String>();
        long total = 0;
        for (int id : ids) {
            JSONArray seat = findSeat(concert, id);
            // An unknown seat is reported as taken too.
            if (seat == null || !isFree(seat, session))
                taken.add(Integer.toString(id));
            else
                total += seat.getInt(2);
        }
        if (!taken.isEmpty())
            return message("inWait|" + String.join(",", taken));
        if (ids.isEmpty())
            return message("صندلی انتخاب نشده است");
        // Seats are held only when all are free, so a refused request holds none of them.
        heldSeats(session).addAll(ids);
        return order(concert, session, ids.size(), total, form);
    }

    JSONArray normalSale(String action, JSONObject concert, int session, Map<String, String> query, Map<String, String> form) throws JSONException {
        int count = toInt(query.get("ticketCount"));
        Integer left = remaining.get(session);
        String refusal = null;
        // Checked in order: sold out, a bad count, then too few left. A session missing from
        // data.json's "remaining" counts as sold out.
        if (left == null || left == 0)
            refusal = "بلیت این سانس تمام شده است";
        else if (count < 1)
            refusal = "تعداد بلیت معتبر نیست";
        else if (count > left)
            refusal = "فقط " + left + " بلیت باقی مانده است";
        // NormalTicket only checks. It answers "OK" or the refusal.
        if (action.equals("NormalTicket"))
            return message(refusal == null ? "OK" : refusal);
        if (refusal != null)
            return action.equals("SaveNormal") ? message(refusal) : new JSONArray().put(false).put(refusal);
        // The count is multiplied as a long, so 3 tickets at 300000 give 900000 with no int
        // overflow. An unknown price id prices at 0.
        long total = (long) count * price(concert, toInt(query.get("concertPriceId")));
        if (action.equals("ConfirmNormal"))
            return new JSONArray().put(true).put(rials(total)).put(data.getJSONArray("banks"));
        // Only SaveNormal takes tickets off the count.
        remaining.put(session, left - count);
        return order(concert, session, count, total, form);
    }

    // a price's label is its amount, as "300,000"
    static int price(JSONObject concert, int priceId) throws JSONException {
        // Index 1 of a concert's detail lists prices as [id, label]. A label that is not a number
        // with commas throws.
        JSONArray prices = concert.getJSONArray("detail").getJSONArray(1);
        for (int i = 0; i < prices.length(); i++)
            if (prices.getJSONArray(i).getInt(0) == priceId)
                return Integer.parseInt(prices.getJSONArray(i).getString(1).replace(",", ""));
        return 0;
    }

    // [orderId, payId, token]
    JSONArray order(JSONObject concert, int session, int count, long total, Map<String, String> form) throws JSONException {
        // Order ids start at 1001. payId is id * 7 + 3, so 1001 gets 7010. The token is random and
        // not kept.
        int id = ++lastOrderId;
        String time = "";
        // Sessions sit at info[10] as [id, time]. An unknown session leaves time empty.
        JSONArray sessions = concert.getJSONArray("info").getJSONArray(10);
        for (int i = 0; i < sessions.length(); i++)
            if (sessions.getJSONArray(i).getInt(0) == session)
                time = sessions.getJSONArray(i).getString(1);
        orders.put(id, new JSONObject()
                .put("mobile", form.get("mobile"))
                .put("firstName", form.get("firstName"))
                .put("title", concert.getJSONArray("info").getString(1))
                .put("time", time)
                .put("count", count)
                .put("total", total));
        return new JSONArray().put(id).put(id * 7 + 3).put(UUID.randomUUID().toString());
    }

    // [orderId, message, firstName, title, time, ticketCount, totalPrice]
    JSONArray orderStatus(Map<String, String> form) throws JSONException {
        JSONObject order = orders.get(toInt(form.get("OrderId")));
        // Both the order id and the mobile number must match.
        if (order == null || !order.getString("mobile").equals(form.get("Mobile")))
            return message("سفارشی با این شماره و تلفن همراه پیدا نشد");
        // Every order is reported unpaid, because payment stays outside this server.
        return new JSONArray().put(toInt(form.get("OrderId"))).put("پرداخت نشده")
                .put(order.getString("firstName")).put(order.getString("title")).put(order.getString("time"))
                .put(order.getInt("count")).put(order.getLong("total"));
    }

    // the code that the security image of a key shows
    public static String securityCode(String key) {
        // hashCode % 90000 lies between -89999 and 89999. After abs and +10000, the code always
        // has five digits. A null key gives the same code as an empty one.
        return Integer.toString(10000 + Math.abs((key == null ? "" : key).hashCode() % 90000));
    }

    static boolean codeMatches(String key, String text) {
        return securityCode(key).equals(text);
    }

    static byte[] png(BufferedImage image) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    static byte[] drawCode(String code) throws IOException {
        BufferedImage image = new BufferedImage(120, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 120, 40);
        g.setColor(Color.DARK_GRAY);
        g.setFont(new Font(Font.MONOSPACED, Font.BOLD, 24));
        g.drawString(code, 14, 28);
        return png(image);
    }

    // a venue's map shows its sections' outlines; any other picture is a plain colour
    byte[] drawPicture(String name) throws IOException, JSONException {
        JSONObject concerts = data.getJSONObject("concerts");
        for (Iterator<String> i = concerts.keys(); i.hasNext(); ) {
            JSONObject map = concerts.getJSONObject(i.next()).optJSONObject("placeMap");
            // Only a concert's placeMap file gets drawn sections. Its size comes from the map's
            // width and height.
            if (map != null && map.getString("file").equals(name)) {
                BufferedImage image = new BufferedImage(map.getInt("width"), map.getInt("height"), BufferedImage.TYPE_INT_RGB);
                Graphics2D g = image.createGraphics();
                JSONArray sections = map.getJSONArray("sections");
                for (int s = 0; s < sections.length(); s++) {
                    Polygon outline = new Polygon();
                    String[] points = sections.getJSONArray(s).getString(3).split(",");
                    // An outline is "x1,y1,x2,y2,…". A trailing odd number is ignored.
                    for (int p = 0; p + 1 < points.length; p += 2)
                        outline.addPoint(Integer.parseInt(points[p].trim()), Integer.parseInt(points[p + 1].trim()));
                    // Each section's hue moves 0.3 round the colour wheel, so neighbouring
                    // sections differ.
                    g.setColor(Color.getHSBColor(s * 0.3f, 0.5f, 0.9f));
                    g.fillPolygon(outline);
                }
                return png(image);
            }
        }
        BufferedImage image = new BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        // The remainder may be negative. getHSBColor uses only the hue's fractional part, so the
        // colour is still valid and fixed for each name.
        g.setColor(Color.getHSBColor((name.hashCode() % 360) / 360f, 0.4f, 0.8f));
        g.fillRect(0, 0, 160, 120);
        return png(image);
    }
}
