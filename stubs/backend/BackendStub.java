// A small working replacement of the app's backend API, which can't be had here. It serves every
// method of RetrofitInterface and RetrofitInterfacetest from an in-memory store, over HTTPS on
// port 443 of the address that the JVM's hosts file gives the API host names
// (127.0.0.1, through -Djdk.net.hosts.file=stubs/hosts). Answers are built with the app's own Pojo classes, or with
// keys checked against them, so both sides share one JSON spelling.
package backend;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import com.weldelin.user.parinayam.Pojo.AreaItem;
import com.weldelin.user.parinayam.Pojo.Basic;
import com.weldelin.user.parinayam.Pojo.Basic_sub;
import com.weldelin.user.parinayam.Pojo.CountryItem;
import com.weldelin.user.parinayam.Pojo.CountryMain;
import com.weldelin.user.parinayam.Pojo.Education;
import com.weldelin.user.parinayam.Pojo.Education_sub;
import com.weldelin.user.parinayam.Pojo.Educations;
import com.weldelin.user.parinayam.Pojo.Family;
import com.weldelin.user.parinayam.Pojo.Family_sub;
import com.weldelin.user.parinayam.Pojo.Hobbie;
import com.weldelin.user.parinayam.Pojo.Hobbie_sub;
import com.weldelin.user.parinayam.Pojo.Home;
import com.weldelin.user.parinayam.Pojo.Horoscope;
import com.weldelin.user.parinayam.Pojo.Horoscopesmain;
import com.weldelin.user.parinayam.Pojo.InterestSendResponse;
import com.weldelin.user.parinayam.Pojo.Interest_sent_received_main;
import com.weldelin.user.parinayam.Pojo.Location;
import com.weldelin.user.parinayam.Pojo.Location_sub;
import com.weldelin.user.parinayam.Pojo.Login;
import com.weldelin.user.parinayam.Pojo.MainCast;
import com.weldelin.user.parinayam.Pojo.Member;
import com.weldelin.user.parinayam.Pojo.Members;
import com.weldelin.user.parinayam.Pojo.Partner;
import com.weldelin.user.parinayam.Pojo.Partner_sub;
import com.weldelin.user.parinayam.Pojo.PhotosMain;
import com.weldelin.user.parinayam.Pojo.Photosub;
import com.weldelin.user.parinayam.Pojo.RegisterItem;
import com.weldelin.user.parinayam.Pojo.RegisterMain;
import com.weldelin.user.parinayam.Pojo.StateItem;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class BackendStub {
    private static final Gson GSON = new Gson();
    private static final String FILE_URL = "https://matrimony-app.example/api/file/";
    private static final Object LOCK = new Object();
    private static final MainCast CASTES;
    private static final CountryMain COUNTRIES;
    static {
        try (InputStream in = BackendStub.class.getResourceAsStream("data.json")) {
            String data = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            CASTES = GSON.fromJson(data, MainCast.class);
            COUNTRIES = GSON.fromJson(data, CountryMain.class);
        } catch (IOException e) {
            throw new IllegalStateException("backend/data.json is not readable", e);
        }
    }

    /** One relation between two members: "interest", "message", "shortlist" or "request". */
    private static final class Rel {
        final String type, from, to, message, date;
        Rel(String type, String from, String to, String message) {
            this.type = type; this.from = from; this.to = to; this.message = message;
            this.date = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"));
        }
    }

    // The store: member id -> section ("account", "basic", "location", ...) -> key -> value.
    private static final Map<String, Map<String, Map<String, String>>> members = new LinkedHashMap<>();
    private static final List<Rel> relations = new ArrayList<>();          // oldest first
    private static final Map<String, String[]> photos = new LinkedHashMap<>();  // id -> {member, url}
    private static final Map<String, Object[]> files = new LinkedHashMap<>();   // id -> {member, type, bytes}
    private static final List<String> refusals = new ArrayList<>();              // methods refused once each
    private static int nextMember = 1001, nextId = 1;
    private static boolean started;

    private BackendStub() { }

    /** Starts HTTPS on :443 of the address the hosts file gives the API hosts. */
    public static synchronized void start() {
        if (started) return;
        // Made on a daemon thread so that the server's own threads are daemons too and never keep
        // the JVM alive.
        final Exception[] failure = new Exception[1];
        Thread starter = new Thread(() -> {
            try {
                InetAddress address = InetAddress.getByName("matrimony.example");
                SSLContext ssl = SSLContext.getInstance("TLS");
                KeyStore keys = KeyStore.getInstance("PKCS12");
                try (InputStream in = new FileInputStream(System.getProperty("stub.keystore"))) {
                    keys.load(in, "changeit".toCharArray());
                }
                KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
                kmf.init(keys, "changeit".toCharArray());
                ssl.init(kmf.getKeyManagers(), null, null);
                HttpsServer https = HttpsServer.create(new InetSocketAddress(address, 443), 0);
                https.setHttpsConfigurator(new HttpsConfigurator(ssl));
                https.createContext("/api/", BackendStub::handle);
                https.setExecutor(Executors.newCachedThreadPool(r -> {
                    Thread t = new Thread(r, "backend-stub");
                    t.setDaemon(true);
                    return t;
                }));
                https.start();
            } catch (Exception e) {
                failure[0] = e;
            }
        });
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        if (failure[0] != null) throw new IllegalStateException("backend stand-in did not start", failure[0]);
        started = true;
    }

    /** Forgets every member, relation, photo, horoscope and refusal; ids start again at PM1001. */
    public static void reset() {
        synchronized (LOCK) {
            members.clear(); relations.clear(); photos.clear(); files.clear(); refusals.clear();
            nextMember = 1001; nextId = 1;
        }
    }

    /** Makes the next call of an API method answer HTTP 500, as a failing server does. */
    public static void refuseOnce(String method) {
        synchronized (LOCK) { refusals.add(method); }
    }

    /** Adds a photo (the app has no photo upload) and returns its id, as viewImageFile lists it. */
    public static String addPhoto(String matriId, String url) {
        synchronized (LOCK) {
            String id = String.valueOf(nextId++);
            photos.put(id, new String[]{matriId, url});
            return id;
        }
    }

    /** Marks a member's photos protected (Member.photostatus true), which the app cannot set. */
    public static void setPhotoProtected(String matriId, boolean protect) {
        synchronized (LOCK) {
            if (members.containsKey(matriId)) section(matriId, "account").put("photo_protected", protect ? "1" : "");
        }
    }

    /** Calls an API method in-process with form fields (name, value, name, value...); returns its JSON. */
    public static String post(String method, String... fields) {
        Map<String, String> form = new HashMap<>();
        for (int i = 0; i + 1 < fields.length; i += 2) form.put(fields[i], fields[i + 1]);
        synchronized (LOCK) {
            return GSON.toJson(answer(method, form, new ArrayList<>()));
        }
    }

    private static void handle(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestURI().getPath().substring("/api/".length());
            byte[] body = ex.getRequestBody().readAllBytes();
            byte[] out;
            String type = "application/json; charset=utf-8";
            int code = 200;
            if (method.startsWith("file/")) {
                Object[] file;
                synchronized (LOCK) { file = files.get(method.substring("file/".length())); }
                if (file == null) {
                    code = 404;
                    out = new byte[0];
                } else {
                    type = (String) file[1];
                    out = (byte[]) file[2];
                }
            } else {
                Map<String, String> form = new HashMap<>();
                List<Object[]> uploads = new ArrayList<>();
                String contentType = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
                Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(contentType);
                if (contentType.startsWith("multipart/") && boundary.find()) {
                    multipart(body, boundary.group(1), form, uploads);
                } else {
                    for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
                        if (pair.isEmpty()) continue;
                        int eq = pair.indexOf('=');
                        form.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                                eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                    }
                }
                Object answer;
                synchronized (LOCK) {
                    if (refusals.remove(method)) code = 500;
                    answer = code == 500 ? obj(InterestSendResponse.class, "status", false, "message", "Server error")
                            : answer(method, form, uploads);
                }
                if (answer == null) {
                    code = 404;
                    answer = obj(InterestSendResponse.class, "status", false, "message", "Unknown API method " + method);
                }
                out = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
            }
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(code, out.length == 0 ? -1 : out.length);
            try (OutputStream os = ex.getResponseBody()) { os.write(out); }
        } catch (RuntimeException | IOException e) {
            e.printStackTrace();
            ex.sendResponseHeaders(500, -1);
        } finally {
            ex.close();
        }
    }

    /** Splits a multipart body into text fields (form) and files, each {name, type, bytes}. */
    private static void multipart(byte[] body, String boundary, Map<String, String> form, List<Object[]> uploads) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, delimiter, 0);
        while (at >= 0) {
            int start = at + delimiter.length + 2;             // past the delimiter and its CRLF
            int next = indexOf(body, delimiter, start);
            int headersEnd = indexOf(body, blank, start);
            if (next < 0 || headersEnd < 0 || headersEnd > next) break;
            String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
            byte[] data = Arrays.copyOfRange(body, headersEnd + 4, next - 2);  // minus the CRLF before next
            Matcher name = Pattern.compile("(?i)[; ]name=\"([^\"]*)\"").matcher(headers);
            Matcher type = Pattern.compile("(?im)^content-type:\\s*(\\S+)").matcher(headers);
            if (name.find()) {
                if (headers.contains("filename=")) {
                    uploads.add(new Object[]{name.group(1), type.find() ? type.group(1) : "", data});
                } else {
                    form.put(name.group(1), new String(data, StandardCharsets.UTF_8));
                }
            }
            at = next;
        }
    }

    private static int indexOf(byte[] data, byte[] part, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - part.length; i++) {
            for (int j = 0; j < part.length; j++) if (data[i + j] != part[j]) continue outer;
            return i;
        }
        return -1;
    }

    /** The answer object of one API method (serialised by Gson), or null for an unknown method. */
    private static Object answer(String method, Map<String, String> f, List<Object[]> uploads) {
        String userid = v(f, "userid");
        switch (method) {
            case "caste": return CASTES;
            case "country": return COUNTRIES;
            case "regestration": return register(f);
            case "login": {
                for (String id : members.keySet()) {
                    Map<String, String> account = section(id, "account");
                    if (!v(f, "email").isEmpty() && account.get("email").equalsIgnoreCase(v(f, "email").trim())
                            && account.get("password").equals(v(f, "password"))) {
                        return obj(Login.class, "status", true, "message", "Login successful", "userid", id);
                    }
                }
                return obj(Login.class, "status", false, "message", "Invalid email or password");
            }
            case "basicProfile": return sectionAnswer(Basic.class, Basic_sub.class, userid);
            case "location": return sectionAnswer(Location.class, Location_sub.class, userid);
            case "family": return sectionAnswer(Family.class, Family_sub.class, userid);
            case "hobbie": return sectionAnswer(Hobbie.class, Hobbie_sub.class, userid);
            case "education": return sectionAnswer(Education.class, Education_sub.class, userid);
            case "partner": return sectionAnswer(Partner.class, Partner_sub.class, userid);
            case "basicinfo_add": return save(f, Basic.class);
            case "familyinfo_add": return save(f, Family.class);
            case "hobbies_add": return save(f, Hobbie.class);
            case "partner_add": return save(f, Partner.class);
            case "education_edit": return save(f, Education.class);
            case "location_add":
                if (f.containsKey("area_id")) f.put("city", f.get("area_id"));
                return save(f, Location.class);
            case "home_view": {
                if (!members.containsKey(userid)) return obj(Home.class, "status", false);
                Map<String, String> basic = section(userid, "basic");
                return obj(Home.class, "status", true, "name", basic.get("name"), "age", age(basic.get("dob")),
                        "height", basic.get("height"), "gender", section(userid, "account").get("gender"),
                        "location", places(userid)[2], "photo", photo(userid), "profile_status", "Active",
                        "request_count", count("request", userid, true), "intsend_count", count("interest", userid, false),
                        "shortlist_count", count("shortlist", userid, false), "msgsent_count", count("message", userid, false),
                        "msgrec_count", count("message", userid, true));
            }
            case "receive_interest": {
                List<Object> all = list("interest", userid, true);
                int page;
                try { page = Math.max(0, Integer.parseInt(v(f, "page").trim())); } catch (NumberFormatException e) { page = 0; }
                if (page == 0 && all.isEmpty()) {
                    return obj(Interest_sent_received_main.class, "status", false, "message", "No interest received");
                }
                List<Object> rows = new ArrayList<>(all.subList(Math.min(10 * page, all.size()), Math.min(10 * page + 10, all.size())));
                return obj(Interest_sent_received_main.class, "status", true,
                        "message", all.size() + " interests received", "interestreceived", rows);
            }
            case "interest_sent": return relate("interest", f, "Interest sent", "Interest already sent");
            case "shortlist_sent": return relate("shortlist", f, "Profile shortlisted", "Already shortlisted");
            case "request_sent": return relate("request", f, "Photo request sent", "Photo request already sent");
            case "message_sent":
                if (v(f, "message").trim().isEmpty()) return obj(InterestSendResponse.class, "status", false, "message", "Please enter a message");
                return relate("message", f, "Message sent", null);
            case "inbox_view": return members(list("message", userid, true));
            case "outbox_view": return members(list("message", userid, false));
            case "shortlist_view": return members(list("shortlist", userid, false));
            case "interestsent_view": return members(list("interest", userid, false));
            case "request_receive": return members(list("request", userid, true));
            case "search": {
                List<Object> rows = new ArrayList<>();
                for (String id : members.keySet()) if (!id.equals(userid) && matches(id, f)) rows.add(member(id, null));
                return members(rows);
            }
            case "horoscope_add": {
                if (!members.containsKey(userid)) return obj(InterestSendResponse.class, "status", false, "message", "Member not found");
                int added = 0;
                for (Object[] upload : uploads) {
                    if (!"horoscope".equals(upload[0])) continue;
                    byte[] data = (byte[]) upload[2];
                    String type = (String) upload[1];
                    if (type.isEmpty() || type.contains("*")) {
                        try { type = URLConnection.guessContentTypeFromStream(new ByteArrayInputStream(data)); } catch (IOException e) { type = null; }
                    }
                    files.put(String.valueOf(nextId++), new Object[]{userid, type == null ? "application/octet-stream" : type, data});
                    added++;
                }
                if (added == 0) return obj(InterestSendResponse.class, "status", false, "message", "Please select a horoscope");
                return obj(InterestSendResponse.class, "status", true, "message", added + " horoscope(s) uploaded");
            }
            case "horoscope_view": {
                List<Object> rows = new ArrayList<>();
                for (Map.Entry<String, Object[]> file : files.entrySet()) {
                    if (file.getValue()[0].equals(userid)) rows.add(obj(Horoscope.class, "horoscope", FILE_URL + file.getKey()));
                }
                return obj(Horoscopesmain.class, "horoscopes", rows);
            }
            case "viewImageFile": {
                List<Object> rows = new ArrayList<>();
                for (Map.Entry<String, String[]> p : photos.entrySet()) {
                    if (p.getValue()[0].equals(userid)) rows.add(obj(Photosub.class, "id", p.getKey(), "photo", p.getValue()[1]));
                }
                if (rows.isEmpty()) rows.add(obj(Photosub.class, "status", "No photos"));
                return obj(PhotosMain.class, "photos", rows);
            }
            case "profile_photo_delete":
                if (photos.remove(v(f, "photo_id")) == null) return obj(InterestSendResponse.class, "status", false, "message", "Photo not found");
                return obj(InterestSendResponse.class, "status", true, "message", "Photo deleted");
            default: return null;
        }
    }

    private static Object register(Map<String, String> f) {
        String email = v(f, "email").trim();
        String refusal = email.isEmpty() || v(f, "password").isEmpty() ? "Email and password are required" : null;
        for (String id : members.keySet()) {
            if (section(id, "account").get("email").equalsIgnoreCase(email)) refusal = "Email already registered";
        }
        if (refusal != null) return obj(RegisterMain.class, "register", List.of(obj(RegisterItem.class, "status", "Failed", "message", refusal)));
        String id = "PM" + nextMember++;
        members.put(id, new HashMap<>());
        f.put("email", email);
        f.put("city", v(f, "area_id"));
        copy(f, section(id, "account"), "email", "password", "gender", "gothra", "rassi", "citizenship");
        copy(f, section(id, "basic"), "created_by", "name", "dob", "marital_status", "height", "physical_status",
                "religion", "subcaste", "mother_tongue", "star", "jadhakam", "about_me");
        copy(f, section(id, "location"), "country_id", "state_id", "area_id", "city", "mobile",
                "country_living", "residing_state", "residing_city");
        copy(f, section(id, "family"), "parents_no", "family_value", "family_type", "family_status");
        copy(f, section(id, "education"), "education", "employed_in");
        copy(f, section(id, "partner"), "about_partner");
        return obj(RegisterMain.class, "register", List.of(obj(RegisterItem.class, "status", "Success",
                "message", "Registration successful. Your matrimony id is " + id)));
    }

    /** {"<wrapper key>":[row]}: one row with every key of the row class, "" when unset; [] when nothing is stored. */
    private static Object sectionAnswer(Class<?> wrapper, Class<?> row, String userid) {
        String name = keys(wrapper).get(0);
        Map<String, String> stored = members.containsKey(userid) ? section(userid, name) : new HashMap<>();
        Map<String, Object> values = new LinkedHashMap<>();
        for (String key : keys(row)) values.put(key, stored.getOrDefault(key, ""));
        return Map.of(name, stored.isEmpty() ? List.of() : List.of(values));
    }

    /** Stores every sent field into the section. */
    private static Object save(Map<String, String> f, Class<?> wrapper) {
        String userid = v(f, "userid");
        if (!members.containsKey(userid)) return obj(Educations.class, "status", false, "message", "Member not found");
        Map<String, String> stored = section(userid, keys(wrapper).get(0));
        for (Map.Entry<String, String> e : f.entrySet()) {
            if (e.getKey().equals("userid")) continue;
            stored.put(e.getKey(), e.getValue());
        }
        return obj(Educations.class, "status", true, "message", "Details saved successfully");
    }

    private static Object relate(String type, Map<String, String> f, String done, String again) {
        String from = v(f, "userid"), to = v(f, "matrimony_id");
        if (!members.containsKey(from) || !members.containsKey(to)) return obj(InterestSendResponse.class, "status", false, "message", "Member not found");
        if (from.equals(to)) return obj(InterestSendResponse.class, "status", false, "message", "This is your own profile");
        for (Rel r : relations) {
            if (again != null && r.type.equals(type) && r.from.equals(from) && r.to.equals(to)) {
                return obj(InterestSendResponse.class, "status", false, "message", again);
            }
        }
        relations.add(new Rel(type, from, to, f.get("message")));
        return obj(InterestSendResponse.class, "status", true, "message", done);
    }

    /** The other members of userid's relations of one type, newest first. */
    private static List<Object> list(String type, String userid, boolean received) {
        List<Object> rows = new ArrayList<>();
        for (int i = relations.size() - 1; i >= 0; i--) {
            Rel r = relations.get(i);
            if (r.type.equals(type) && (received ? r.to : r.from).equals(userid)) rows.add(member(received ? r.from : r.to, r));
        }
        return rows;
    }

    private static String count(String type, String userid, boolean received) {
        return String.valueOf(list(type, userid, received).size());
    }

    private static Object members(List<Object> rows) {
        return obj(Members.class, "status", true, "message", rows.size() + " profiles", "members", rows);
    }

    /** A Member row; message only for messages (the list hides a null message), date for relations. */
    private static Object member(String id, Rel r) {
        Map<String, String> basic = section(id, "basic");
        return obj(Member.class, "matri_id", id, "name", basic.getOrDefault("name", ""), "age", age(basic.get("dob")),
                "height", basic.getOrDefault("height", ""), "location", places(id)[2], "photo", photo(id),
                "photostatus", !section(id, "account").getOrDefault("photo_protected", "").isEmpty(),
                "message", r != null && r.type.equals("message") ? r.message : null, "date", r == null ? null : r.date);
    }

    private static boolean matches(String id, Map<String, String> f) {
        Map<String, String> basic = section(id, "basic"), education = section(id, "education");
        String[] places = places(id);
        String keyword = v(f, "keyword").trim().toLowerCase();
        if (!keyword.isEmpty()) {
            StringBuilder text = new StringBuilder(id).append('\n').append(String.join("\n", places));
            for (String s : new String[]{"basic", "location", "education", "hobby", "family"}) {
                for (String value : section(id, s).values()) text.append('\n').append(value);
            }
            if (!text.toString().toLowerCase().contains(keyword)) return false;
        }
        if (!v(f, "profileid").trim().isEmpty() && !id.equalsIgnoreCase(v(f, "profileid").trim())) return false;
        String age = age(basic.get("dob"));
        for (String bound : new String[]{"fromage", "toage"}) {
            try {
                int limit = Integer.parseInt(v(f, bound).trim());
                if (age.isEmpty() || (bound.equals("fromage") ? Integer.parseInt(age) < limit : Integer.parseInt(age) > limit)) return false;
            } catch (NumberFormatException ignored) {
                // an empty or unreadable bound is no filter
            }
        }
        String level = v(f, "education").trim();
        if (!level.isEmpty() && !level.equalsIgnoreCase(education.getOrDefault("qualification_level", ""))
                && !level.equalsIgnoreCase(education.getOrDefault("education", ""))) return false;
        String[] placeFilters = {v(f, "country").trim(), v(f, "state").trim(), v(f, "location").trim()};
        for (int i = 0; i < 3; i++) if (!placeFilters[i].isEmpty() && !placeFilters[i].equalsIgnoreCase(places[i])) return false;
        if (!v(f, "employed").isEmpty() && !v(f, "employed").equals(education.getOrDefault("employed_in", ""))) return false;
        return v(f, "physical").isEmpty() || v(f, "physical").equals(basic.getOrDefault("physical_status", ""));
    }

    /** {country, state, area} names of a member: looked up by its ids, else the names it sent. */
    private static String[] places(String id) {
        Map<String, String> loc = section(id, "location");
        String[] names = {loc.getOrDefault("country_living", ""), loc.getOrDefault("residing_state", ""),
                loc.getOrDefault("residing_city", "")};
        for (CountryItem country : COUNTRIES.getCountry()) {
            if (country.getId().equals(loc.get("country_id"))) names[0] = country.getName();
            for (StateItem state : country.getStates()) {
                if (state.getId().equals(loc.get("state_id"))) names[1] = state.getName();
                for (AreaItem area : state.getArea()) if (area.getId().equals(loc.get("city"))) names[2] = area.getName();
            }
        }
        return names;
    }

    private static String photo(String id) {
        for (String[] p : photos.values()) if (p[0].equals(id)) return p[1];
        return "";
    }

    /** Whole years since a date of birth written as M/d/yyyy (registration), dd/MM/yyyy or yyyy-MM-dd. */
    private static String age(String dob) {
        String[] parts = dob == null ? new String[0] : dob.trim().split("\\D+");
        if (parts.length != 3 || parts[0].isEmpty()) return "";
        try {
            int a = Integer.parseInt(parts[0]), b = Integer.parseInt(parts[1]), c = Integer.parseInt(parts[2]);
            LocalDate birth = a > 31 ? LocalDate.of(a, b, c) : a > 12 ? LocalDate.of(c, b, a) : LocalDate.of(c, a, b);
            return String.valueOf(Period.between(birth, LocalDate.now()).getYears());
        } catch (RuntimeException e) {
            return "";
        }
    }

    private static Map<String, String> section(String id, String name) {
        return members.get(id).computeIfAbsent(name, k -> new HashMap<>());
    }

    private static void copy(Map<String, String> from, Map<String, String> to, String... keys) {
        for (String key : keys) to.put(key, v(from, key));
    }

    private static String v(Map<String, String> f, String key) {
        String value = f.get(key);
        return value == null ? "" : value;
    }

    /** The JSON names of a Pojo class's fields (@SerializedName, else the field name). */
    private static List<String> keys(Class<?> pojo) {
        List<String> keys = new ArrayList<>();
        for (Field field : pojo.getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers())) continue;
            SerializedName name = field.getAnnotation(SerializedName.class);
            keys.add(name != null ? name.value() : field.getName());
        }
        return keys;
    }

    /** An answer object with the given keys, each checked against the Pojo the app reads it into. */
    private static Map<String, Object> obj(Class<?> pojo, Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        List<String> known = keys(pojo);
        for (int i = 0; i < keysAndValues.length; i += 2) {
            if (!known.contains(keysAndValues[i])) throw new IllegalArgumentException(pojo.getSimpleName() + " has no " + keysAndValues[i]);
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }
}
