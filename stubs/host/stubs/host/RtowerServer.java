// Small working replacement of the "Rtower" REST API on localhost:18080, in memory: accounts and
// terms, registration, pools (address, configuration, ownership transfer), authorizations,
// invitations, equipments, accessories, electrodes, history measures and events (logged by the
// Connect box stand-in), firmware records and packages. Users are known by
// "Authorization: Bearer <idToken>" issued by the sign-in stand-in of the same JVM (401 otherwise).
package stubs.host;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.OffsetDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

final class RtowerServer {

    static final String READ_ONLY = "READ_ONLY";
    static final String READ_WRITE = "READ_WRITE";
    static final String ADVANCED = "ADVANCED";

    /** Device names of the app (DeviceName); an equipment's type is the one its name contains. */
    private static final String[] DEVICE_NAMES = {"Calbera_Sel", "Calbera_Ph_Me", "Calbera_Ph_Po", "Calbera_Temp",
            "Calbera_Redox", "Calbera_Trio", "Calbera_Ph_On", "Calbera_Connect"};

    static final class UserRec {
        int id;
        String uid;
        String firstName;
        String lastName;
        String email;
        String accountType;
        String companyName;
        String companySiren;
        String createdAt;
        String updatedAt;
        int revision;
        int acceptedTermsId;
    }

    static final class Auth {
        int id;
        String uid;
        String permission;
    }

    static final class Invitation {
        int id;
        String code;
        String permission;
        String validUntil;
    }

    static final class Equipment {
        String name;
        String type;
        String mac;
        String pin;
        String installationDate;
    }

    static final class PoolRec {
        int id;
        String name;
        String address;
        double lat;
        double lng;
        JsonElement configuration;
        String ownerUid;
        final List<Auth> auths = new ArrayList<>();
        final List<Invitation> invitations = new ArrayList<>();
        final List<Equipment> equipments = new ArrayList<>();
    }

    static final class Accessory {
        int id;
        String sn;
        String category;
        String label;
        Float current;
        String installationDate;
        Integer poolId;
        String equipmentMac;
    }

    /** Measures and events sent up by the Connect box stand-in, per card MAC. */
    static final class History implements Cards.Log {
        private final Map<String, List<Map<String, Object>>> measures = new LinkedHashMap<>();
        private final Map<String, List<Map<String, Object>>> events = new LinkedHashMap<>();

        @Override
        public synchronized void measure(String mac, int type, int value) {
            measures.computeIfAbsent(raw(mac), m -> new ArrayList<>()).add(entry("type", type, "value", value));
        }

        @Override
        public synchronized void event(String mac, int eventId, int value) {
            events.computeIfAbsent(raw(mac), m -> new ArrayList<>()).add(entry("eventId", eventId, "value", value));
        }

        private static Map<String, Object> entry(String k1, int v1, String k2, int v2) {
            Map<String, Object> entry = new LinkedHashMap<>();
            entry.put("timestamp", now());
            entry.put(k1, v1);
            entry.put(k2, v2);
            return entry;
        }

        synchronized List<Map<String, Object>> list(boolean events, String mac, Instant since, Instant from, Instant to,
                                                    int limit, int offset) {
            List<Map<String, Object>> all = (events ? this.events : this.measures).getOrDefault(raw(mac), new ArrayList<>());
            List<Map<String, Object>> page = new ArrayList<>();
            int skipped = 0;
            for (Map<String, Object> entry : all) {
                Instant at = Instant.parse((String) entry.get("timestamp"));
                if (at.isBefore(since) || at.isBefore(from) || at.isAfter(to)) continue;
                if (skipped++ < offset) continue;
                if (page.size() >= limit) break;
                page.add(entry);
            }
            return page;
        }
    }

    private final SignInServer signIn;
    private final Firmwares firmwares = new Firmwares();
    final History history = new History();
    private final Random random = new Random();

    private final Map<String, UserRec> users = new LinkedHashMap<>();
    private final Map<Integer, PoolRec> pools = new LinkedHashMap<>();
    private final Map<String, Accessory> accessories = new LinkedHashMap<>();
    private final List<Map<String, Object>> terms = new ArrayList<>();
    private final List<Map<String, Object>> electrodeTypes = new ArrayList<>();
    private int nextId = 1;

    RtowerServer(SignInServer signIn) {
        this.signIn = signIn;
        terms.add(terms(1, "INDIVIDUAL", "Conditions générales d'utilisation",
                "Le service de pilotage de la piscine est fourni aux particuliers dans le cadre des présentes conditions."));
        terms.add(terms(2, "PROFESSIONAL", "Conditions générales d'utilisation (professionnels)",
                "Le service de pilotage des piscines est fourni aux professionnels pour les bassins de leurs clients."));
        electrodeTypes.add(electrodeType(1, "Électrode standard", "S", "STANDARD", 5.0f));
        electrodeTypes.add(electrodeType(2, "Électrode radiale", "R", "RADIAL", 7.0f));
        // Catalogue of manufactured accessories, by serial number (8 hex digits, as the cards store
        // them; electrodes starting with F23 are radial ones).
        for (int i = 1; i <= 5; i++) {
            accessory(String.format("F23%05d", i), "SEL", "Électrode radiale", 7.0f);
            accessory(String.format("A10%05d", i), "SEL", "Électrode standard", 5.0f);
            accessory(String.format("B10%05d", i), "PH", "Sonde pH", null);
            accessory(String.format("C10%05d", i), "REDOX", "Sonde redox", null);
            accessory(String.format("D10%05d", i), "TEMP", "Sonde de température", null);
        }
    }

    void start(int port) throws Exception {
        String pool = "api/v1/x/pools/(\\d+)";
        String equipment = pool + "/equipments/([^/]+)";
        new Http("rtower")
                .on("GET", "api/v1/account", r -> { synchronized (this) { return user(me(r)); } })
                .on("PATCH", "api/v1/account", this::updateUser)
                .on("POST", "api/v1/account/acceptTerms", this::acceptTerms)
                .on("GET", "api/v1/terms/latest", r -> { synchronized (this) { return termsFor(me(r).accountType); } })
                .on("GET", "api/v1/public/x/terms/latest", r -> termsFor(r.query.get("accountType")))
                .on("POST", "api/v1/x/guest/register", this::register)
                .on("GET", "api/v1/x/pools", this::pools)
                .on("POST", "api/v1/x/pools", this::createPool)
                .on("GET", "api/v1/x/pools/invitations/([^/]+)", this::acceptInvitation)
                .on("GET", pool, r -> { synchronized (this) { UserRec u = me(r); return pool(member(r, u, READ_ONLY), u); } })
                .on("PATCH", pool, this::patchPool)
                .on("GET", pool + "/authorizations", this::authorizations)
                .on("PUT", pool + "/authorizations/(\\d+)", this::changeAuthorization)
                .on("DELETE", pool + "/authorizations/(\\d+)", this::removeAuthorization)
                .on("GET", pool + "/invitations", this::invitations)
                .on("POST", pool + "/invitations", this::createInvitation)
                .on("DELETE", pool + "/invitations/([^/]+)", this::removeInvitation)
                .on("GET", pool + "/equipments", this::equipments)
                .on("POST", pool + "/equipments", this::attachEquipment)
                .on("DELETE", equipment, this::removeEquipment)
                .on("GET", equipment + "/measures", r -> history(r, false))
                .on("GET", equipment + "/events", r -> history(r, true))
                .on("GET", equipment + "/accessories", this::equipmentAccessories)
                .on("POST", equipment + "/accessories", this::attachAccessory)
                .on("DELETE", equipment + "/accessories/([^/]+)", this::detachAccessory)
                .on("GET", "api/v1/x/accessories", this::accessoryBySerial)
                .on("PATCH", "api/v1/x/electrodes/(\\d+)", this::saveElectrode)
                .on("GET", "api/v1/x/electrodeTypes", r -> { me(r); return electrodeTypes; })
                .on("GET", "api/v1/x/firmwares/files/([^/]+)", this::firmwareFile)
                .on("GET", "api/v1/x/firmwares/([^/]+)/latest", this::firmware)
                .start(port);
    }

    /**
     * The equipments of the pool a Connect box belongs to: the configuration the box gets from the
     * cloud (copies; empty when the box is in no pool).
     */
    synchronized List<Equipment> equipmentsOfBox(String boxMac) {
        List<Equipment> list = new ArrayList<>();
        for (PoolRec p : pools.values()) {
            if (equipment(p, raw(boxMac)) == null) continue;
            for (Equipment e : p.equipments) {
                Equipment copy = new Equipment();
                copy.name = e.name;
                copy.type = e.type;
                copy.mac = e.mac;
                copy.pin = e.pin;
                copy.installationDate = e.installationDate;
                list.add(copy);
            }
        }
        return list;
    }

    //region Account
    private synchronized UserRec me(Http.Request r) {
        String uid = uid(r);
        UserRec user = users.get(uid);
        // The app maps this 404 to UserAccountDoesNotExistException.
        if (user == null) throw Http.fail(404, "404-account-not-found");
        return user;
    }

    private String uid(Http.Request r) {
        String header = r.header("Authorization");
        String uid = header != null && header.startsWith("Bearer ") ? signIn.uidFor(header.substring(7).trim()) : null;
        if (uid == null) throw Http.fail(401, "401-unauthorized");
        return uid;
    }

    private synchronized Object register(Http.Request r) {
        String uid = uid(r);
        JsonObject body = r.json();
        if (users.containsKey(uid)) throw Http.fail(400, "400-account-already-exists");
        String accountType = str(body, "accountType");
        Map<String, Object> terms = termsFor(accountType);
        if (!body.has("acceptTerms") || !body.get("acceptTerms").getAsBoolean()
                || !terms.get("id").equals(body.has("termsId") ? body.get("termsId").getAsInt() : 0)) {
            throw Http.fail(400, "400-terms-not-accepted");
        }
        UserRec user = new UserRec();
        user.id = nextId++;
        user.uid = uid;
        String email = str(body, "email");
        user.email = email != null && !email.isEmpty() ? email : signIn.emailFor(uid);
        user.firstName = str(body, "firstName");
        user.lastName = str(body, "lastName");
        user.accountType = accountType;
        user.companyName = str(body, "companyName");
        user.companySiren = str(body, "companySiren");
        user.createdAt = user.updatedAt = now();
        user.acceptedTermsId = (Integer) terms.get("id");
        users.put(uid, user);
        return user(user);
    }

    private synchronized Object updateUser(Http.Request r) {
        UserRec user = me(r);
        JsonObject body = r.json();
        if (body.has("accountType")) termsFor(str(body, "accountType"));
        if (body.has("firstName")) user.firstName = str(body, "firstName");
        if (body.has("lastName")) user.lastName = str(body, "lastName");
        if (body.has("accountType")) user.accountType = str(body, "accountType");
        if (body.has("companyName")) user.companyName = str(body, "companyName");
        if (body.has("companySiren")) user.companySiren = str(body, "companySiren");
        user.updatedAt = now();
        user.revision++;
        return user(user);
    }

    private synchronized Object acceptTerms(Http.Request r) {
        UserRec user = me(r);
        int termsId = r.json().has("termsId") ? r.json().get("termsId").getAsInt() : 0;
        for (Map<String, Object> t : terms) {
            if (t.get("id").equals(termsId)) {
                user.acceptedTermsId = termsId;
                user.updatedAt = now();
                return null;
            }
        }
        throw Http.fail(400, "400-unknown-terms");
    }

    private Map<String, Object> termsFor(String accountType) {
        for (Map<String, Object> t : terms) {
            if (t.get("accountType").equals(accountType)) return t;
        }
        throw Http.fail(400, "400-unknown-account-type");
    }

    private Map<String, Object> user(UserRec u) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("id", u.id);
        json.put("firstName", u.firstName);
        json.put("lastName", u.lastName);
        json.put("email", u.email);
        json.put("enabled", true);
        json.put("createdAt", u.createdAt);
        json.put("updatedAt", u.updatedAt);
        json.put("accountType", u.accountType);
        json.put("acceptedLatestTerms", termsFor(u.accountType).get("id").equals(u.acceptedTermsId));
        json.put("revision", u.revision);
        json.put("companyName", u.companyName);
        json.put("companySiren", u.companySiren);
        return json;
    }
    //endregion

    //region Pools
    private synchronized Object pools(Http.Request r) {
        UserRec user = me(r);
        List<Object> list = new ArrayList<>();
        for (PoolRec p : pools.values()) {
            if (auth(p, user.uid) != null) list.add(pool(p, user));
        }
        return list;
    }

    private synchronized Object createPool(Http.Request r) {
        UserRec user = me(r);
        JsonObject body = r.json();
        PoolRec p = new PoolRec();
        p.id = nextId++;
        p.name = str(body, "name");
        p.address = str(body, "address");
        p.lat = body.has("locationLat") ? body.get("locationLat").getAsDouble() : 0;
        p.lng = body.has("locationLng") ? body.get("locationLng").getAsDouble() : 0;
        p.ownerUid = user.uid;
        addAuth(p, user.uid, ADVANCED);
        pools.put(p.id, p);
        return pool(p, user);
    }

    private synchronized Object patchPool(Http.Request r) {
        UserRec user = me(r);
        JsonObject body = r.json();
        if (body.has("owner")) {
            PoolRec p = member(r, user, READ_ONLY);
            if (!p.ownerUid.equals(user.uid)) throw Http.fail(403, "403-not-owner");
            int newOwnerId = body.getAsJsonObject("owner").get("id").getAsInt();
            Auth target = null;
            for (Auth a : p.auths) {
                if (users.get(a.uid).id == newOwnerId) target = a;
            }
            if (target == null) throw Http.fail(400, "400-owner-not-member");
            target.permission = ADVANCED;
            p.ownerUid = target.uid;
            return null;
        }
        PoolRec p = member(r, user, ADVANCED);
        if (body.has("name")) p.name = str(body, "name");
        if (body.has("address")) p.address = str(body, "address");
        if (body.has("locationLat")) p.lat = body.get("locationLat").getAsDouble();
        if (body.has("locationLng")) p.lng = body.get("locationLng").getAsDouble();
        if (body.has("configuration")) p.configuration = body.get("configuration");
        return null;
    }

    private Map<String, Object> pool(PoolRec p, UserRec viewer) {
        UserRec owner = users.get(p.ownerUid);
        Map<String, Object> ownerJson = new LinkedHashMap<>();
        ownerJson.put("id", owner.id);
        ownerJson.put("login", owner.email);
        ownerJson.put("firstName", owner.firstName);
        ownerJson.put("lastName", owner.lastName);
        ownerJson.put("accountType", owner.accountType);
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("id", p.id);
        json.put("name", p.name);
        json.put("address", p.address);
        json.put("locationLat", p.lat);
        json.put("locationLng", p.lng);
        json.put("configuration", p.configuration);
        json.put("permission", auth(p, viewer.uid).permission);
        json.put("owner", ownerJson);
        json.put("equipments", p.equipments);
        return json;
    }

    /** The pool if the user holds at least the given permission on it; 404 when not a member. */
    private PoolRec member(Http.Request r, UserRec user, String atLeast) {
        PoolRec p = pools.get(r.intPath(1));
        Auth auth = p == null ? null : auth(p, user.uid);
        if (auth == null) throw Http.fail(404, "404-pool-not-found");
        if (rank(auth.permission) < rank(atLeast)) throw Http.fail(403, "403-forbidden");
        return p;
    }

    private static int rank(String permission) {
        return READ_ONLY.equals(permission) ? 0 : READ_WRITE.equals(permission) ? 1 : 2;
    }

    private static Auth auth(PoolRec p, String uid) {
        for (Auth a : p.auths) {
            if (a.uid.equals(uid)) return a;
        }
        return null;
    }

    private void addAuth(PoolRec p, String uid, String permission) {
        Auth a = new Auth();
        a.id = nextId++;
        a.uid = uid;
        a.permission = permission;
        p.auths.add(a);
    }
    //endregion

    //region Authorizations and invitations
    private synchronized Object authorizations(Http.Request r) {
        PoolRec p = member(r, me(r), READ_ONLY);
        List<Object> list = new ArrayList<>();
        for (Auth a : p.auths) {
            Map<String, Object> json = new LinkedHashMap<>();
            json.put("id", a.id);
            json.put("permission", a.permission);
            json.put("user", user(users.get(a.uid)));
            list.add(json);
        }
        return list;
    }

    private synchronized Object changeAuthorization(Http.Request r) {
        PoolRec p = member(r, me(r), ADVANCED);
        Auth a = authById(p, r.intPath(2));
        String permission = permission(str(r.json(), "permission"));
        if (a.uid.equals(p.ownerUid)) throw Http.fail(400, "400-owner-authorization");
        a.permission = permission;
        return null;
    }

    private synchronized Object removeAuthorization(Http.Request r) {
        UserRec user = me(r);
        PoolRec p = member(r, user, READ_ONLY);
        Auth a = authById(p, r.intPath(2));
        // A member may leave; removing someone else takes ADVANCED. The owner stays.
        if (!a.uid.equals(user.uid)) member(r, user, ADVANCED);
        if (a.uid.equals(p.ownerUid)) throw Http.fail(400, "400-owner-authorization");
        p.auths.remove(a);
        return null;
    }

    private static Auth authById(PoolRec p, int id) {
        for (Auth a : p.auths) {
            if (a.id == id) return a;
        }
        throw Http.fail(404, "404-authorization-not-found");
    }

    private synchronized Object invitations(Http.Request r) {
        PoolRec p = member(r, me(r), ADVANCED);
        p.invitations.removeIf(i -> Instant.parse(i.validUntil).isBefore(Instant.now()));
        return p.invitations;
    }

    private synchronized Object createInvitation(Http.Request r) {
        PoolRec p = member(r, me(r), ADVANCED);
        Invitation i = new Invitation();
        i.id = nextId++;
        i.permission = permission(str(r.json(), "permission"));
        StringBuilder code = new StringBuilder();
        String alphabet = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        for (int k = 0; k < 8; k++) code.append(alphabet.charAt(random.nextInt(alphabet.length())));
        i.code = code.toString();
        i.validUntil = Instant.now().plus(7, ChronoUnit.DAYS).truncatedTo(ChronoUnit.MILLIS).toString();
        p.invitations.add(i);
        return i;
    }

    private synchronized Object removeInvitation(Http.Request r) {
        PoolRec p = member(r, me(r), ADVANCED);
        String code = r.path(2);
        if (!p.invitations.removeIf(i -> i.code.equalsIgnoreCase(code))) throw Http.fail(404, "404-invitation-not-found");
        return null;
    }

    private synchronized Object acceptInvitation(Http.Request r) {
        UserRec user = me(r);
        String code = r.path(1);
        for (PoolRec p : pools.values()) {
            for (Invitation i : p.invitations) {
                if (!i.code.equals(code)) continue; // codes are upper case, as the app sends them
                p.invitations.remove(i);
                if (Instant.parse(i.validUntil).isBefore(Instant.now())) throw Http.fail(400, "400-invitation-expired");
                Auth existing = auth(p, user.uid);
                if (existing == null) {
                    addAuth(p, user.uid, i.permission);
                } else if (rank(i.permission) > rank(existing.permission)) {
                    existing.permission = i.permission;
                }
                return pool(p, user);
            }
        }
        throw Http.fail(404, "404-invitation-not-found");
    }

    private static String permission(String permission) {
        if (READ_ONLY.equals(permission) || READ_WRITE.equals(permission) || ADVANCED.equals(permission)) return permission;
        throw Http.fail(400, "400-invalid-permission");
    }
    //endregion

    //region Equipments, accessories, electrodes, history
    private synchronized Object equipments(Http.Request r) {
        return member(r, me(r), READ_ONLY).equipments;
    }

    private synchronized Object attachEquipment(Http.Request r) {
        PoolRec p = member(r, me(r), ADVANCED);
        JsonObject body = r.json();
        String mac = raw(str(body, "mac"));
        String name = str(body, "name");
        String type = null;
        for (String deviceName : DEVICE_NAMES) {
            if (name != null && name.contains(deviceName)) type = deviceName;
        }
        if (mac == null || !mac.matches("[0-9A-F]{12}") || type == null) throw Http.fail(400, "400-invalid-equipment");
        for (PoolRec other : pools.values()) {
            if (equipment(other, mac) != null) throw Http.fail(400, "400-equipment-already-attached");
        }
        Equipment e = new Equipment();
        e.name = name;
        e.type = type;
        e.mac = mac;
        e.pin = str(body, "pin");
        e.installationDate = now();
        p.equipments.add(e);
        return e;
    }

    private synchronized Object removeEquipment(Http.Request r) {
        PoolRec p = member(r, me(r), ADVANCED);
        Equipment e = equipmentOr404(p, r.path(2));
        p.equipments.remove(e);
        for (Accessory a : accessories.values()) {
            if (e.mac.equals(a.equipmentMac) && Integer.valueOf(p.id).equals(a.poolId)) {
                a.poolId = null;
                a.equipmentMac = null;
            }
        }
        return null;
    }

    private synchronized Object history(Http.Request r, boolean events) {
        PoolRec p = member(r, me(r), READ_ONLY);
        Equipment e = equipmentOr404(p, r.path(2));
        Instant from = time(r.query.get("from"), Instant.EPOCH);
        Instant to = time(r.query.get("to"), Instant.now());
        int limit = r.query.containsKey("limit") ? Integer.parseInt(r.query.get("limit")) : 1000;
        int offset = r.query.containsKey("offset") ? Integer.parseInt(r.query.get("offset")) : 0;
        // Only what was logged while the equipment belonged to this pool.
        return history.list(events, e.mac, Instant.parse(e.installationDate), from, to, limit, offset);
    }

    private synchronized Object equipmentAccessories(Http.Request r) {
        PoolRec p = member(r, me(r), READ_ONLY);
        Equipment e = equipmentOr404(p, r.path(2));
        List<Object> list = new ArrayList<>();
        for (Accessory a : accessories.values()) {
            if (e.mac.equals(a.equipmentMac) && Integer.valueOf(p.id).equals(a.poolId)) list.add(accessory(a, e));
        }
        return list;
    }

    private synchronized Object attachAccessory(Http.Request r) {
        PoolRec p = member(r, me(r), READ_WRITE);
        Equipment e = equipmentOr404(p, r.path(2));
        Accessory a = accessories.get(str(r.json(), "sn") == null ? "" : str(r.json(), "sn").trim().toUpperCase());
        if (a == null) throw Http.fail(400, "400-unknown-accessory-sn");
        if (a.installationDate != null) throw Http.fail(400, "400-accessory-already-installed");
        if (!category(e.type).contains(a.category)) throw Http.fail(400, "400-accessory-incompatible");
        // The new accessory replaces the one of the same category on this equipment.
        for (Accessory old : accessories.values()) {
            if (e.mac.equals(old.equipmentMac) && old.category.equals(a.category)) {
                old.poolId = null;
                old.equipmentMac = null;
            }
        }
        a.installationDate = now();
        a.poolId = p.id;
        a.equipmentMac = e.mac;
        return accessory(a, e);
    }

    private synchronized Object detachAccessory(Http.Request r) {
        PoolRec p = member(r, me(r), READ_WRITE);
        Equipment e = equipmentOr404(p, r.path(2));
        Accessory a = accessories.get(r.path(3).trim().toUpperCase());
        if (a == null || !e.mac.equals(a.equipmentMac) || !Integer.valueOf(p.id).equals(a.poolId)) {
            throw Http.fail(404, "404-accessory-not-attached");
        }
        a.poolId = null;
        a.equipmentMac = null;
        return null;
    }

    private synchronized Object accessoryBySerial(Http.Request r) {
        me(r);
        String sn = r.query.get("sn");
        Accessory a = sn == null ? null : accessories.get(sn.trim().toUpperCase());
        if (a == null) throw Http.fail(400, "400-unknown-accessory-sn");
        Equipment e = null;
        if (a.poolId != null && pools.containsKey(a.poolId)) e = equipment(pools.get(a.poolId), a.equipmentMac);
        return accessory(a, e);
    }

    /** Electrodes are the electrolyzer accessories of the catalogue, by id. */
    private synchronized Object saveElectrode(Http.Request r) {
        me(r);
        int id = r.intPath(1);
        for (Accessory a : accessories.values()) {
            if (a.id == id && a.category.equals("SEL")) {
                String date = str(r.json(), "installationDate");
                if (date == null) throw Http.fail(400, "400-invalid-body");
                a.installationDate = time(date, Instant.now()).toString();
                return null;
            }
        }
        throw Http.fail(404, "404-electrode-not-found");
    }

    private Map<String, Object> accessory(Accessory a, Equipment e) {
        Map<String, Object> type = new LinkedHashMap<>();
        type.put("label", a.label);
        type.put("category", a.category);
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("id", a.id);
        json.put("sn", a.sn);
        json.put("installationDate", a.installationDate);
        json.put("type", type);
        json.put("equipment", e);
        if (a.current != null) {
            Map<String, Object> configuration = new LinkedHashMap<>();
            configuration.put("current", a.current);
            json.put("configuration", configuration);
        }
        return json;
    }

    /** Accessory categories an equipment type takes. */
    private static List<String> category(String type) {
        List<String> list = new ArrayList<>();
        if (type.equals("Calbera_Sel")) list.add("SEL");
        if (type.equals("Calbera_Ph_Me") || type.equals("Calbera_Ph_On")) list.add("PH");
        if (type.equals("Calbera_Redox")) list.add("REDOX");
        if (type.equals("Calbera_Temp")) list.add("TEMP");
        return list;
    }

    private Equipment equipmentOr404(PoolRec p, String mac) {
        Equipment e = equipment(p, raw(mac));
        if (e == null) throw Http.fail(404, "404-equipment-not-found");
        return e;
    }

    private static Equipment equipment(PoolRec p, String mac) {
        for (Equipment e : p.equipments) {
            if (e.mac.equals(mac)) return e;
        }
        return null;
    }
    //endregion

    //region Firmwares
    private Object firmware(Http.Request r) {
        synchronized (this) {
            me(r);
        }
        Map<String, Object> record = firmwares.latest(r.path(1), r.query.get("current"));
        // 404 tells the app that no newer firmware exists.
        if (record == null) throw Http.fail(404, "404-no-newer-firmware");
        return record;
    }

    private Object firmwareFile(Http.Request r) {
        byte[] zip = firmwares.download(r.path(1), r.query.get("dlToken"));
        if (zip == null) throw Http.fail(403, "403-invalid-download-token");
        return new Http.Raw("application/zip", zip);
    }
    //endregion

    private void accessory(String sn, String category, String label, Float current) {
        Accessory a = new Accessory();
        a.id = nextId++;
        a.sn = sn;
        a.category = category;
        a.label = label;
        a.current = current;
        accessories.put(sn, a);
    }

    private static Map<String, Object> terms(int id, String accountType, String title, String content) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("id", id);
        json.put("title", title);
        json.put("content", content);
        json.put("accountType", accountType);
        json.put("createdAt", "2026-01-01T00:00:00Z");
        return json;
    }

    private static Map<String, Object> electrodeType(int id, String label, String letter, String type, float current) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("id", id);
        json.put("label", label);
        json.put("letter", letter);
        json.put("type", type);
        json.put("configurationCurrent", current);
        return json;
    }

    static String now() {
        return Instant.now().truncatedTo(ChronoUnit.MILLIS).toString();
    }

    private static Instant time(String iso, Instant fallback) {
        if (iso == null || iso.isEmpty()) return fallback;
        try {
            return OffsetDateTime.parse(iso).toInstant();
        } catch (RuntimeException e) {
            throw Http.fail(400, "400-invalid-date");
        }
    }

    static String raw(String mac) {
        return mac == null ? null : mac.toUpperCase().replace(":", "");
    }

    private static String str(JsonObject body, String key) {
        return body.has(key) && !body.get(key).isJsonNull() ? body.get(key).getAsString() : null;
    }
}
