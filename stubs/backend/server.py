# Stand-in for the TV service's backend (api/, vod-api/, streams, DRM, collector, web pages), which can't be had here.
"""Usage: python3 server.py PORT [ADDRESS]   (ADDRESS defaults to 127.0.0.1; prints the URL to enter in the app)

Answers the requests the app's client (cz.garrolix.androidapi) makes, computed from state kept in memory and from the
catalogue in data.json beside this file. Dates are wall-clock strings in the zone that `time` reports."""
import base64, hashlib, html, json, math, os, secrets, struct, sys, threading, time, zlib
from datetime import datetime, timedelta
from http.cookies import SimpleCookie
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlencode, urlsplit
from zoneinfo import ZoneInfo

D = json.load(open(os.path.join(os.path.dirname(os.path.abspath(__file__)), "data.json"), encoding="utf-8"))
ZONE, PRAGUE = ZoneInfo(D["zone"]), ZoneInfo("Europe/Prague")
SEG, STEP = 6.4, 60  # HLS segment: 100 silent AAC frames of 1024 samples at 16 kHz; seconds between seek thumbnails
CHANNELS, ENTRIES, ITEMS = ({x["id"]: x for x in xs} for xs in (D["channels"], D["vod"]["entries"], D["shopping"]))
EVENTS = {ev["id"]: (e, ev) for e in D["vod"]["entries"] for ev in e["events"] + ([e["trailer"]] if "trailer" in e else [])}
WIDEVINE = "edef8ba9-79d6-4ace-a3c8-27dcd51d21ed"  # the Widevine DRM system id
LOCK, R = threading.RLock(), threading.local()  # R.base: this server's URL as the client reached it

class S:  # all state, in memory only
    users = {u["login"]: dict(u, packages=list(u["packages"]), vodGroups=list(u["vodGroups"])) for u in D["users"]}
    pairings, sessions, links, webtokens, drm, drmkeys, orders = {}, {}, {}, {}, {}, {}, {}
    records, rules, favourites, watched, tvpos, recent, reports, collected, last_id = {}, {}, {}, {}, {}, {}, [], [], 1000

class ApiError(Exception):
    def __init__(self, code, msg=None, detail=None):
        super().__init__(code)
        self.code, self.msg, self.detail = code, msg, detail

def new_id():
    S.last_id += 1
    return S.last_id

def fmt(t, zone=ZONE):
    return datetime.fromtimestamp(t, zone).strftime("%Y-%m-%d %H:%M:%S")

def parse_local(s):
    for f in ("%Y-%m-%d %H:%M:%S", "%Y-%m-%d %H:%M", "%Y-%m-%d"):
        try:
            return datetime.strptime(s, f).replace(tzinfo=ZONE).timestamp()
        except ValueError:
            pass
    raise ApiError("bad time")

def num(q, key, default=None):
    try:
        return int(q[key]) if q.get(key, "") != "" else default
    except ValueError:
        raise ApiError("bad " + key)

def img(kind, key):
    return "%simg/%s/%08x.png" % (R.base, kind, zlib.crc32(str(key).encode()))

svc = lambda u, name: u["services"].get(name, 0) == 1
can_watch = lambda u, ch: ch["package"] in u["packages"] and svc(u, ch["type"])
pin_locked = lambda s, ch: ch.get("group") == "erotic" and S.pairings[s["device"]]["pinLocked"]
visible = lambda u: [c for c in D["channels"] if svc(u, c["type"])]
genres = lambda ids: [{"id": g, "name": D["genres"][g]} for g in ids]

# ---- EPG: a week of programmes generated from each channel's daily schedule ------------------------------------------
def day_programmes(ch, day):  # a slot runs until the next one; the last until the first of the next day
    slots, out = D["schedules"][ch["schedule"]], []
    at = lambda d, sl: datetime(d.year, d.month, d.day, *map(int, sl["at"].split(":")), tzinfo=ZONE).timestamp()
    for i, slot in enumerate(slots):
        nxt, nday = (slots[i + 1], day) if i + 1 < len(slots) else (slots[0], day + timedelta(days=1))
        titles = slot["title"] if isinstance(slot["title"], list) else [slot["title"]]
        out.append({"id": "%s-%s%s" % (ch["id"], day.strftime("%Y%m%d"), slot["at"].replace(":", "")), "ch": ch, "slot": slot,
                    "title": titles[day.toordinal() % len(titles)], "start": at(day, slot), "end": at(nday, nxt)})
    return out

def programmes(ch, t0, t1):
    today = datetime.now(ZONE).date()
    days = [today + timedelta(days=d) for d in range(-D["daysBack"], D["daysAhead"] + 1)]
    return [p for d in days for p in day_programmes(ch, d) if p["end"] > t0 and p["start"] < t1]

def find_event(eid):
    cid, _, stamp = eid.rpartition("-")
    try:
        found = [p for p in day_programmes(CHANNELS[cid], datetime.strptime(stamp[:8], "%Y%m%d").date()) if p["id"] == eid]
    except (KeyError, ValueError):
        found = []
    if not found: raise ApiError("bad event")
    return found[0]

def in_timeshift(p):
    return bool(p["ch"]["timeshift"]) and time.time() - p["ch"]["timeshift"] <= p["start"] <= time.time()

def availability(u, p):
    if not can_watch(u, p["ch"]): return "none"
    if record_of(u, p["id"]): return "pvr"
    if in_timeshift(p): return "timeshift"
    return "pvrAllowed" if svc(u, "pvr") and p["end"] > time.time() else "none"

def prog_json(u, p):
    slot, a, rec = p["slot"], availability(u, p), record_of(u, p["id"])
    d = {"eventId": p["id"], "channel": p["ch"]["id"], "title": p["title"], "startTime": fmt(p["start"]), "endTime": fmt(p["end"]),
         "duration": int(p["end"] - p["start"]) // 60, "availability": a, "description": slot.get("description", ""),
         "poster": img("poster", p["title"]), "backdrop": img("backdrop", p["title"]), "genres": genres(slot["genres"])}
    if a == "timeshift": d["availableTo"] = fmt(p["start"] + p["ch"]["timeshift"])
    if slot.get("series"): d.update(rule="series", seriesTitle=p["title"])
    if rec: d["recordId"] = rec["id"]
    return d

# ---- recordings and series rules -------------------------------------------------------------------------------------
def records(u):  # expired records go
    recs = S.records.setdefault(u["login"], {})
    for rid in [r for r, rec in recs.items() if rec["expires"] < time.time()]: del recs[rid]
    return recs

def record_of(u, eid):
    return next((r for r in records(u).values() if r["p"]["id"] == eid), None)

def used(u):
    return sum(int(r["p"]["end"] - r["p"]["start"]) for r in records(u).values())

def add_record(u, p, rule_id=None):
    if used(u) + p["end"] - p["start"] > u["pvrHours"] * 3600: raise ApiError("no space")
    rid = str(new_id())
    records(u)[rid] = {"id": rid, "p": p, "ruleId": rule_id, "created": time.time(), "expires": p["end"] + D["recordRetentionDays"] * 86400}
    return rid

def apply_rules(u):  # records each coming episode of every enabled rule; a rule that runs out of space is disabled
    for rule in S.rules.get(u["login"], {}).values():
        for p in [] if rule["disabled"] else programmes(rule["ch"], rule["beginning"], 1e12):
            if p["title"] == rule["name"] and p["end"] > time.time() and not record_of(u, p["id"]):
                try:
                    add_record(u, p, rule["id"])
                except ApiError:
                    rule["disabled"] = True
                    break

def recordable(u, p):
    if not svc(u, "pvr") or not can_watch(u, p["ch"]) or p["end"] < time.time() - p["ch"]["timeshift"]: raise ApiError("not allowed")

def timeshift_json(u, s, kind, key, q, start, end, p):
    extra = "&q=%s%s" % (quality(u, q.get("quality")), "&o=0" if q.get("overrun") == "0" else "")
    return {"url": "%sstream/%s/%s/index.m3u8?s=%s%s" % (R.base, kind, key, s["sid"], extra), "startTime": fmt(start),
            "duration": int(end - start), "event": prog_json(u, p), "drm": int(p["ch"]["drm"]),
            "timedataUrl": "%stimedata/%s/%s.txt?s=%s" % (R.base, kind, key, s["sid"])}

def record_json(u, s, r):
    p = r["p"]
    d = {"id": r["id"], "startTime": fmt(p["start"]), "expires": fmt(r["expires"]), "title": p["title"], "created": fmt(r["created"]),
         "duration": int(p["end"] - p["start"]), "eventDuration": int(p["end"] - p["start"]), "channel": p["ch"]["id"],
         "channelName": p["ch"]["name"], "enabled": True, "canProlong": False, "event": prog_json(u, p), "drm": p["ch"]["drm"],
         "channelLocked": lock_state(u, s, p["ch"])}
    if r["ruleId"]: d["ruleId"] = str(r["ruleId"])
    if p["start"] <= time.time(): d["timedataUrl"] = "%stimedata/rec/%s.txt?s=%s" % (R.base, r["id"], s["sid"])
    return d

# ---- playlist --------------------------------------------------------------------------------------------------------
def quality(u, wanted):  # the best quality the user may have at or below the one asked for
    allowed = sorted(u["qualities"], key=int)
    fit = [a for a in allowed if wanted and wanted.isdigit() and int(a) <= int(wanted)]
    return fit[-1] if fit else allowed[0]

def lock_state(u, s, ch):
    return "noAccess" if not can_watch(u, ch) else "pin" if pin_locked(s, ch) else "none"

def playlist_json(s, q):
    u, out = s["user"], []
    if not (svc(u, "tv") or svc(u, "radio")): raise ApiError("not allowed")
    for ch in visible(u):
        c = {"id": ch["id"], "name": ch["name"], "type": ch["type"], "streamType": "hls", "locked": lock_state(u, s, ch),
             "url": "%sstream/live/%s/index.m3u8?s=%s&q=%s%s" % (R.base, ch["id"], s["sid"], quality(u, q.get("quality")),
                                                                  "&cast=1" if q.get("cast") else ""),
             "logoUrl": img("logo", ch["id"]), "whiteLogoUrl": img("logow", ch["id"]), "drm": int(ch["drm"]), "audio": ch["audio"],
             "timeshiftBeforeEvent": ch["before"], "timeshiftAfterEvent": ch["after"], "timeshiftDuration": ch["timeshift"],
             "availability": "timeshift" if ch["timeshift"] else "none"}
        if ch.get("group"): c["group"] = ch["group"]
        if c["locked"] == "noAccess": c["lockedMessage"] = "Not in your subscription: " + D["packages"][ch["package"]]
        out.append(c)
    return {"channels": out}

# ---- VOD -------------------------------------------------------------------------------------------------------------
def accessible(u, e):
    return e.get("group") is None or e["group"] in u["vodGroups"]

def last_watched(u, e):
    w = S.watched.get(u["login"], {})
    seen = sorted((w[ev["id"]][1], ev["id"]) for ev in e["events"] if ev["id"] in w)
    return EVENTS[seen[-1][1]][1] if seen else None

def orders_json(e):  # the subscriptions that open an entry's group
    g = e.get("group")
    return [{"orderGroup": g, "orderName": i["name"], "orderEntries": sum(x.get("group") == g for x in D["vod"]["entries"]),
             "catalog": g, "catalogName": D["vod"]["groups"][str(g)],
             "subscription": {"price": {"price": i["price"], "vatPercent": i["vatPercent"], "currency": D["currency"]},
                              "duration": i["duration"], "priceListItem": i["id"], "priceListItemName": i["name"]}}
            for i in D["shopping"] if g is not None and i.get("svod") == g]

def entry_json(u, e):
    acc, last = accessible(u, e), last_watched(u, e)
    d = {"id": e["id"], "name": e["name"], "typeStr": e["type"], "type": e["type"], "parentalRating": e["parentalRating"],
         "accessible": acc, "favorite": e["id"] in S.favourites.get(u["login"], set()), "year": e["year"], "score": e["score"],
         "poster": img("poster", e["name"]), "backdrop": img("backdrop", e["name"]), "description": e["description"],
         "genres": genres(e["genres"]), "creators": e["creators"], "orders": [] if acc else orders_json(e)}
    if last: d["watched"] = round(100.0 * S.watched[u["login"]][last["id"]][0] / last["duration"], 1)
    if "trailer" in e: d["trailerEvent"] = e["trailer"]["id"]
    return d

def vod_event_json(u, ev):
    d = {"id": ev["id"], "duration": ev["duration"], "type": "video", "audio": "cze,eng", "aspectRatio": "16:9",
         "watchedPosition": S.watched.get(u["login"], {}).get(ev["id"], (0,))[0],
         "watchedLast": int(last_watched(u, EVENTS[ev["id"]][0]) is ev)}
    d.update({k: ev[k] for k in ("season", "episode") if k in ev})
    return d

def vod_categories(u):
    fav = sorted(S.favourites.get(u["login"], set()))
    return [{"id": "favorite", "name": "Favourites", "entries": fav}] + [dict(c) for c in D["vod"]["categories"]]

# ---- shopping --------------------------------------------------------------------------------------------------------
def open_order(u):
    mine = [o for o in S.orders.values() if o["user"] is u and o["status"] == "pending"]
    if mine: return mine[-1]
    oid = new_id()
    S.orders[oid] = {"id": oid, "user": u, "items": {}, "status": "pending"}
    return S.orders[oid]

def add_item(u, item_id):
    item = ITEMS.get(item_id)
    if item is None: raise ApiError("invalid item", detail="no such item")
    if item.get("svod") in u["vodGroups"] + [None] and item.get("package", u["packages"][0]) in u["packages"]:
        raise ApiError("invalid item", detail="already subscribed")
    order = open_order(u)
    oi = next((oi for oi, iid in order["items"].items() if iid == item_id), None) or new_id()
    order["items"][oi] = item_id
    return order, oi

def set_order_status(order, status):  # paying grants what the items hold
    if order["status"] == "pending" and status in ("paid", "cancelled"):
        order["status"], u = status, order["user"]
        for item in [ITEMS[i] for i in order["items"].values()] if status == "paid" else []:
            if item.get("svod") is not None and item["svod"] not in u["vodGroups"]: u["vodGroups"].append(item["svod"])
            if item.get("package") and item["package"] not in u["packages"]: u["packages"].append(item["package"])
    return order["status"]

# ---- API endpoints: fn(query, session or None, body) -> dict merged into {"status": 1}; ApiError -> {"status": 0, ...} -
API, VOD = {}, {}
R_PATH = {"create-pairing", "delete-pairing", "device-login", "link-account"}  # their callers show errorMsg as is

def endpoint(name, table=API, auth=True):
    def register(fn):
        fn.auth, table[name] = auth, fn
        return fn
    return register

def check_account(u):
    if u.get("disabled"): raise ApiError("disabled", "This account is disabled")
    if not u["active"]: raise ApiError("inactive", "This account is not active")

def unpair(dev):
    S.pairings.pop(dev, None)
    for sid in [k for k, s in S.sessions.items() if s["device"] == dev]: del S.sessions[sid]

def paired(q):
    p = S.pairings.get(q.get("deviceId"))
    if p is None or p["password"] != q.get("password"): raise ApiError("bad login", "Unknown device")
    return p

@endpoint("create-pairing", auth=False)
def create_pairing(q, s, body):
    if q.get("type") not in D["deviceTypes"]: raise ApiError("bad type", "Unknown device type")
    if q.get("accessService"):  # an OAuth token is taken as the identity that link-account tied to an account
        u = S.users.get(S.links.get((q["accessService"], q.get("accessToken"))))
        if u is None: raise ApiError("not linked", "No account is linked to this sign-in")
    else:
        u = S.users.get(q.get("username", "").lower())
        if u is None or u["password"] != q.get("password"): raise ApiError("bad login", "Wrong e-mail or password")
    check_account(u)
    for d in [d for d, p in S.pairings.items() if p["user"] is u and p["serial"] == q.get("serial")]: unpair(d)
    mine = sorted((p["created"], d) for d, p in S.pairings.items() if p["user"] is u)
    if len(mine) >= u["maxDevices"]:
        if q.get("checkLimit") != "0": raise ApiError("device limit reached", "All %d devices of this account are paired" % u["maxDevices"])
        for _, d in mine[:len(mine) - u["maxDevices"] + 1]: unpair(d)  # the oldest pairings make room
    dev, password = str(new_id()), secrets.token_hex(12)
    S.pairings[dev] = {"user": u, "password": password, "serial": q.get("serial", ""), "product": q.get("product", ""),
                       "type": q["type"], "created": time.time(), "pinLocked": True}
    return {"deviceId": dev, "password": password, "email": u["login"]}

@endpoint("delete-pairing", auth=False)
def delete_pairing(q, s, body):
    paired(q)
    unpair(q["deviceId"])

@endpoint("device-login", auth=False)
def device_login(q, s, body):
    check_account(paired(q)["user"])
    sid = secrets.token_hex(16)
    S.sessions[sid] = {"sid": sid, "device": q["deviceId"], "user": S.pairings[q["deviceId"]]["user"], "seen": time.time(), "playlist": {}}
    return {"PHPSESSID": sid}

@endpoint("link-account")
def link_account(q, s, body):
    if q.get("accessService") not in ("facebook", "google"): raise ApiError("bad type", "Unknown sign-in service")
    if not q.get("accessToken"): raise ApiError("invalid token", "The sign-in token is missing")
    key = (q["accessService"], q["accessToken"])
    if S.links.setdefault(key, s["user"]["login"]) != s["user"]["login"]: raise ApiError("over limit", "Linked to another account")

endpoint("keepalive")(lambda q, s, body: {"logged": int(s is not None)})  # without a session too: the API-URL screen probes it
endpoint("time", auth=False)(lambda q, s, body: {"time": fmt(time.time()), "zone": D["zone"]})

@endpoint("get-user-info")
def user_info(q, s, body):
    u, p = s["user"], S.pairings[s["device"]]
    d = {"id": u["id"], "login": u["login"], "email": u["login"], "fullName": u["fullName"], "active": int(u["active"]),
         "activeTo": {"time": fmt(parse_local(u["activeTo"]), PRAGUE)} if u["activeTo"] else None,
         "device": {"id": int(s["device"]), "label": p["product"] or p["type"]},
         "partner": {"logo": img("partner", "logo"), "appLogo": img("partner", "app")},
         "services": {k: {"enabled": int(svc(u, k))} for k in ("tv", "radio", "vod", "pvr")}}
    if "collector" in u:
        d["services"]["collector"] = {"enabled": "1", "httpEndpoint": R.base + "collector", "httpsEndpoint": R.base + "collector",
                                      "app": "client", "clientId": u["collector"]["clientId"], "secret": u["collector"]["secret"]}
    return d

endpoint("get-stream-qualities")(lambda q, s, body: {"qualities": [dict(x, allowed="1" if x["id"] in s["user"]["qualities"] else "0")
                                                                   for x in D["qualities"]]})

@endpoint("playlist")
def playlist(q, s, body):
    if not q.get("cast"): s["playlist"] = q  # pin-lock/ and pin-unlock answer with this playlist
    return playlist_json(s, q)

endpoint("is-pin-locked")(lambda q, s, body: {"pinLocked": int(S.pairings[s["device"]]["pinLocked"])})

@endpoint("pin-lock")
def pin_lock(q, s, body):
    S.pairings[s["device"]]["pinLocked"] = True
    return playlist_json(s, s["playlist"])

@endpoint("pin-unlock")
def pin_unlock(q, s, body):
    if q.get("pin") != s["user"]["pin"]: raise ApiError("bad pin")
    S.pairings[s["device"]]["pinLocked"] = False
    return playlist_json(s, s["playlist"])

@endpoint("epg")
def epg(q, s, body):
    u, t0 = s["user"], parse_local(q["time"]) if q.get("time") else time.time()
    ids, t1 = q["channels"].split(",") if q.get("channels") else [c["id"] for c in visible(u)], t0 + num(q, "duration", 60) * 60
    return {"channels": {i: [prog_json(u, p) for p in programmes(CHANNELS[i], t0, t1)] for i in ids if i in CHANNELS}}

@endpoint("epg-search")
def epg_search(q, s, body):
    u, words = s["user"], q.get("query", "").lower()
    if len(words) < 3: raise ApiError("bad query")
    hits = [p for c in visible(u) for p in programmes(c, 0, 1e12) if words in (p["title"] + " " + p["slot"]["description"]).lower()]
    return {"events": [prog_json(u, p) for p in sorted(hits, key=lambda p: p["start"])[:50]]}

@endpoint("epg-playing")
def epg_playing(q, s, body):
    t = time.time()
    return {"channels": {c["id"]: prog_json(s["user"], p) for c in visible(s["user"]) for p in programmes(c, t, t + 1)}}

@endpoint("event-timeshift")
def event_timeshift(q, s, body):
    u, p = s["user"], find_event(q.get("eventId", ""))
    ch = p["ch"]
    if not can_watch(u, ch) or pin_locked(s, ch): raise ApiError("not allowed")
    if p["start"] > time.time(): raise ApiError("no source")
    if not in_timeshift(p): raise ApiError("no timeshift")
    return timeshift_json(u, s, "ts", p["id"], q, p["start"] - ch["before"], p["end"] + (0 if q.get("overrun") == "0" else ch["after"]), p)

@endpoint("record-timeshift")
def record_timeshift(q, s, body):
    u, r = s["user"], records(s["user"]).get(q.get("recordId"))
    if r is None: raise ApiError("bad event")
    if r["p"]["start"] > time.time(): raise ApiError("no source")
    if not can_watch(u, r["p"]["ch"]): raise ApiError("not allowed")
    return timeshift_json(u, s, "rec", r["id"], q, r["p"]["start"], r["p"]["end"], r["p"])

@endpoint("get-pvr")
def get_pvr(q, s, body):
    u = s["user"]
    apply_rules(u)
    total, rec = u["pvrHours"] * 3600, used(u)
    return {"summary": {"availableDuration": total, "recordedDuration": rec, "freeDuration": max(0, total - rec)},
            "records": [record_json(u, s, r) for r in sorted(records(u).values(), key=lambda r: r["p"]["start"])],
            "rules": [{"id": str(r["id"]), "name": r["name"], "created": fmt(r["created"]), "type": "series",
                       "beginning": fmt(r["beginning"]), "disabled": r["disabled"]} for r in S.rules.get(u["login"], {}).values()]}

@endpoint("record-event")
def record_event(q, s, body):
    u, p = s["user"], find_event(q.get("eventId", ""))
    recordable(u, p)
    if record_of(u, p["id"]): raise ApiError("already created")
    return {"recordId": add_record(u, p)}

@endpoint("delete-record")
def delete_record(q, s, body):
    if records(s["user"]).pop(q.get("recordId"), None) is None: raise ApiError("bad record")

@endpoint("create-rule")
def create_rule(q, s, body):  # a rule records this episode and every later one of the series on the channel
    u, p = s["user"], find_event(q.get("eventId", ""))
    mine = S.rules.setdefault(u["login"], {})
    if not p["slot"].get("series"): raise ApiError("no rule")
    recordable(u, p)
    if any(r["ch"] is p["ch"] and r["name"] == p["title"] for r in mine.values()): raise ApiError("already created")
    if len(mine) >= u["maxRules"]: raise ApiError("over limit")
    rec, rid = record_of(u, p["id"]) or records(u)[add_record(u, p)], new_id()
    mine[rid] = {"id": rid, "name": p["title"], "ch": p["ch"], "created": time.time(), "beginning": p["start"], "disabled": False}
    rec["ruleId"] = rid
    apply_rules(u)
    return {"ruleId": rid}

def rule_of(s, q):
    rule = S.rules.get(s["user"]["login"], {}).get(num(q, "ruleId"))
    if rule is None: raise ApiError("bad rule")
    return rule

@endpoint("delete-rule")
def delete_rule(q, s, body):
    u, rule = s["user"], rule_of(s, q)
    del S.rules[u["login"]][rule["id"]]
    for rid, r in list(records(u).items()):
        if r["ruleId"] == rule["id"] and q.get("cascade") == "1": del records(u)[rid]
        elif r["ruleId"] == rule["id"]: r["ruleId"] = None

@endpoint("activate-rule")
def activate_rule(q, s, body):
    rule = rule_of(s, q)
    rule["disabled"] = False
    apply_rules(s["user"])
    if rule["disabled"]: raise ApiError("no space")

endpoint("show-category-list")(lambda q, s, body: {"categories": [{"id": c["id"], "title": c["title"]} for c in D["home"]]})

@endpoint("show-category")
def show_category(q, s, body):  # the category's shows with their next airings on the user's channels
    u, t, cat = s["user"], time.time(), next((c for c in D["home"] if c["id"] == q.get("category")), None)
    if cat is None: raise ApiError("bad category")
    detail, count, items, kinds = q.get("detail", "").split(","), num(q, "eventCount", 3), [], {}
    for title in cat["shows"]:
        ps = sorted((p for c in visible(u) if can_watch(u, c) for p in programmes(c, t, 1e12) if p["title"] == title),
                    key=lambda p: p["start"])
        if not ps: continue
        slot = ps[0]["slot"]
        items.append({"id": "%x" % zlib.crc32(title.encode()), "type": "show", "title": title, "isSeries": bool(slot.get("series")),
                      "description": slot["description"], "subtitle": ps[0]["ch"]["name"], "poster": img("poster", title),
                      "backdrop": img("backdrop", title)})
        kinds[title] = (slot["genres"] or ["show"])[0]
        if "events" in detail:
            items[-1]["events"] = [{"eventId": p["id"], "startTime": fmt(p["start"]), "endTime": fmt(p["end"]), "channel": p["ch"]["id"],
                                    "duration": int(p["end"] - p["start"]), "availability": availability(u, p)} for p in ps[:max(count, 0)]]
    d = {"info": {"id": cat["id"], "title": cat["title"], "items": items}}
    if "subcategories" in detail:
        d["subcategories"] = [{"id": "%s-%s" % (cat["id"], g), "title": D["genres"][g],
                               "items": [i for i in items if kinds[i["title"]] == g]} for g in sorted(set(kinds.values()))]
    return d

@endpoint("content-home")
def content_home(q, s, body):  # the channels last watched first
    u = s["user"]
    mine = [c for c in visible(u) if c["type"] == "tv" and can_watch(u, c)]
    mine.sort(key=lambda c: (S.recent.get(u["login"], []) + [c["id"]]).index(c["id"]))
    return {"channels": [{"id": c["id"], "name": c["name"], "type": "channel", "logoUrl": img("logo", c["id"]),
                          "whiteLogoUrl": img("logow", c["id"])} for c in mine[:6]]}

@endpoint("continue-watching")
def continue_watching(q, s, body):  # catch-up and recordings left unfinished, from the segments the player fetched
    u, out = s["user"], []
    for eid, (pos, seen, rid) in sorted(S.tvpos.get(u["login"], {}).items(), key=lambda x: -x[1][1]):
        p = records(u)[rid]["p"] if rid in records(u) else find_event(eid)
        if pos < 0.95 * (p["end"] - p["start"]) and (rid in records(u) or in_timeshift(p)):
            out.append(dict(prog_json(u, p), position=int(pos * 1000)))
    return {"list": out}

@endpoint("drm-registration")
def drm_registration(q, s, body):
    if q.get("type") != "widevine": raise ApiError("bad type")
    reg = s.setdefault("drm", secrets.token_hex(8))
    S.drm.setdefault(reg, {"sid": s["sid"], "beats": 0, "licences": 0, "stopped": 0})
    return {"info": {"licenseUrl": "%sdrm/license/%s?stream={streamURL|base64}" % (R.base, reg), "heartbeatInterval": 60,
                     "heartbeatUrl": "%sdrm/heartbeat/%s" % (R.base, reg), "stopUrl": "%sdrm/stop/%s" % (R.base, reg), "type": "widevine",
                     "licenseHandler": {"requestEncoding": "raw", "responseEncoding": "raw"}}}

@endpoint("register-for-drm")
def register_for_drm(q, s, body):
    if q.get("type") != "widevine": raise ApiError("bad type")
    key = S.drmkeys.setdefault(s["device"], secrets.token_hex(16))
    return {"drmSystem": "widevine", "drmSecret": hashlib.sha1((key + s["device"]).encode()).hexdigest(), "clientKey": key,
            "clientKeyHash": hashlib.sha1(key.encode()).hexdigest(), "registerUrl": R.base + "drm/register"}

@endpoint("unregister-from-drm")
def unregister_from_drm(q, s, body):
    if S.drmkeys.pop(s["device"], None) is None: raise ApiError("not registered")

@endpoint("problem-report")
def problem_report(q, s, body):  # "continue" asks for more reports until a device sent 20 in an hour
    recent = [r for r in S.reports if r["device"] == s["device"] and r["time"] > time.time() - 3600]
    S.reports.append({"device": s["device"], "type": q.get("type"), "log": q.get("log", ""), "version": q.get("version"),
                      "time": time.time()})
    return {"continue": int(len(recent) < 20)}

@endpoint("shopping-item-detail")
def shopping_item_detail(q, s, body):
    item, content = ITEMS.get(num(q, "itemId")), {}
    if item is None: raise ApiError("invalid item", detail="no such item")
    if item.get("package"):
        content["package"] = {"name": D["packages"][item["package"]], "channels": {c["id"]: {
            "name": c["name"], "type": c["type"], "group": c.get("group"), "description": c["name"] + " channel", "ott": True, "hd": c["hd"],
            "timeshift": {"included": bool(c["timeshift"]), "duration": "%d days" % (c["timeshift"] // 86400)},
            "audio": {a: D["languages"][a] for a in c["audio"].split(",")}, "icon": img("logo", c["id"]),
            "bigIcon": img("logo", c["id"])}
            for c in D["channels"] if c["package"] == item["package"]}}
    if item.get("svod") is not None:
        content["svod"] = {"vodGroupId": item["svod"], "name": D["vod"]["groups"][str(item["svod"])],
                           "entryCount": sum(e.get("group") == item["svod"] for e in D["vod"]["entries"])}
    return {"service": {"id": item["id"], "code": item["code"],
                        "data": {"name": item["name"], "description": item["description"], "content": content}}}

endpoint("shopping-order-add-item")(lambda q, s, body: {"orderItemId": add_item(s["user"], num(q, "itemId"))[1]})

@endpoint("shopping-order-status")
def shopping_status(q, s, body):
    order = open_order(s["user"])
    items = [(oi, ITEMS[iid]) for oi, iid in order["items"].items()]
    price = lambda p, vat: {"price": p, "vatPercent": float(vat), "currency": D["currency"]}
    return {"order": {"id": order["id"], "canEdit": True, "canCancel": True, "recurrence": items[0][1]["recurrence"] if items else None,
                      "price": price(sum(float(i["price"]) for _, i in items), items[0][1]["vatPercent"] if items else 0)},
            "orderItems": [{"id": oi, "name": i["name"], "quantity": 1, "sumPrice": price(float(i["price"]), i["vatPercent"]),
                            "type": "service", "service": i["id"]} for oi, i in items], "payLink": "%sweb/pay/%d" % (R.base, order["id"])}

@endpoint("web-login-token")
def web_login_token(q, s, body):  # a one-time token: web/login?token= signs the WebView in and goes on to url
    target, token = q.get("url") or R.base + "web/account", secrets.token_hex(12)
    if not target.startswith(R.base): raise ApiError("not allowed", detail="only pages of this server")
    S.webtokens[token] = (s["sid"], target, time.time() + 300)
    return {"token": token, "url": "%sweb/login?token=%s" % (R.base, token)}

@endpoint("get-category-entries", VOD)
def category_entries(q, s, body):
    u, n, cats = s["user"], num(q, "entries"), vod_categories(s["user"])
    if q.get("package"):  # a shopping item's or a group's entries
        group = ITEMS[int(q["package"])].get("svod") if q["package"].isdigit() and int(q["package"]) in ITEMS else num(q, "package")
        if str(group) not in D["vod"]["groups"]: raise ApiError("bad category")
        cats, shown = [], [e["id"] for e in D["vod"]["entries"] if e.get("group") == group]
    else:
        known, want = {str(c["id"]): c for c in cats}, q["categories"].split(",") if q.get("categories") else None
        if want and any(w not in known for w in want): raise ApiError("bad category")
        cats, shown = [known[w] for w in want] if want else [c for c in cats if c["entries"] or c["id"] != "favorite"], []
        for c in cats:
            ids = [i for i in c["entries"] if q.get("onlyAccessible") != "true" or accessible(u, ENTRIES[i])]
            c.update(id=str(c["id"]), entryCount=len(ids), logo=img("category", c["id"]), entries=ids if n in (None, -1) else ids[:n])
            shown += c["entries"]
    return {"categories": cats, "entries": {str(i): entry_json(u, ENTRIES[i]) for i in dict.fromkeys(shown if n is not None else [])}}

@endpoint("filter-entries", VOD)
def filter_entries(q, s, body):  # metadata: name="…";year=a,b;… of which the app sets only the name
    crit = {k: v.strip('"').lower() for k, v in (p.split("=", 1) for p in q.get("metadata", "").split(";") if "=" in p)}
    return {"entries": [entry_json(s["user"], e) for e in D["vod"]["entries"] if crit.get("name", "") in e["name"].lower()]}

@endpoint("get-entry", VOD)
def get_entry(q, s, body):
    u, e = s["user"], ENTRIES.get(num(q, "entryId"))
    if e is None: raise ApiError("bad entry")
    d = entry_json(u, e)
    d["order"] = [{"catalogName": o["catalogName"]} for o in d["orders"]]
    return {"entry": d, "events": [vod_event_json(u, ev) for ev in e["events"]],
            "related": [entry_json(u, x) for x in D["vod"]["entries"] if x is not e and set(x["genres"]) & set(e["genres"])][:4],
            "categories": [{"id": str(c["id"]), "name": c["name"], "logo": img("category", c["id"])}
                           for c in vod_categories(u) if e["id"] in c["entries"]]}

def vod_event(q):
    if num(q, "eventId") not in EVENTS: raise ApiError("bad event")
    return EVENTS[num(q, "eventId")]

@endpoint("get-event-stream", VOD)
def event_stream(q, s, body):
    u, (e, ev) = s["user"], vod_event(q)
    if not accessible(u, e) and ev is not e.get("trailer"): raise ApiError("not allowed")
    return {"event": vod_event_json(u, ev), "stream": {
        "drm": 0, "url": "%sstream/vod/%d/index.m3u8?s=%s&q=%s" % (R.base, ev["id"], s["sid"], quality(u, q.get("quality"))),
        "timedataUrl": "%stimedata/vod/%d.txt?s=%s" % (R.base, ev["id"], s["sid"])}}

@endpoint("set-watched", VOD)
def set_watched(q, s, body):
    ev = vod_event(q)[1]
    S.watched.setdefault(s["user"]["login"], {})[ev["id"]] = (min(max(num(q, "position", 0), 0), ev["duration"]), time.time())

def favourite(q, s, add):
    if num(q, "entryId") not in ENTRIES: raise ApiError("bad entry")
    favs = S.favourites.setdefault(s["user"]["login"], set())
    favs.add(num(q, "entryId")) if add else favs.discard(num(q, "entryId"))

endpoint("add-favorite-entry", VOD)(lambda q, s, body: favourite(q, s, True))
endpoint("remove-favorite-entry", VOD)(lambda q, s, body: favourite(q, s, False))

# ---- media: HLS playlists of MPEG-TS segments holding silent AAC, seek thumbnails (JPEG), images (PNG) ---------------
def bits(*fields):  # (value, width) pairs, most significant first
    v = n = 0
    for val, width in fields: v, n = (v << width) | (int(val) & ((1 << width) - 1)), n + width
    return v.to_bytes(n // 8, "big")

# ADTS header (MPEG-4 AAC LC, 16 kHz, mono, 11 bytes) + a raw block of one silent single channel element and END
AAC = bits((0xFFF, 12), (0, 1), (0, 2), (1, 1), (1, 2), (8, 4), (0, 1), (1, 3), (0, 4), (11, 13), (0x7FF, 11), (0, 2)) \
    + bits((0, 3), (0, 4), (100, 8), (0, 1), (0, 2), (0, 1), (0, 6), (0, 1), (0, 3), (7, 3))

def psi(table_id, ext, body):  # a PSI section with pointer field and MPEG-2 CRC, padded to one packet
    sec = bits((table_id, 8), (1, 1), (0, 1), (3, 2), (len(body) + 9, 12), (ext, 16), (3, 2), (0, 5), (1, 1), (0, 8), (0, 8)) + body
    crc = 0xFFFFFFFF
    for b in sec:
        crc ^= b << 24
        for _ in range(8): crc = ((crc << 1) ^ 0x04C11DB7 if crc & 0x80000000 else crc << 1) & 0xFFFFFFFF
    return (b"\0" + sec + crc.to_bytes(4, "big")).ljust(184, b"\xff")

def ts_packet(pid, cc, payload, pcr=None):  # every packet starts a unit; a PES packet carries the PCR and stuffing
    af = b""
    if pcr is not None:
        fields = b"\x50" + bits((pcr, 33), (0x3F, 6), (0, 9))
        af = bytes([183 - len(payload)]) + fields + b"\xff" * (183 - len(payload) - len(fields))
    return bits((0x47, 8), (0, 1), (1, 1), (0, 1), (pid, 13), (0, 2), (3 if af else 1, 2), (cc, 4)) + af + payload

def ts_segment(n):  # segment n covers [n*SEG, (n+1)*SEG) of the stream's clock: PAT, PMT, 10 PES of 10 frames
    out = [ts_packet(0, n, psi(0, 1, bits((1, 16), (7, 3), (0x1000, 13)))),
           ts_packet(0x1000, n, psi(2, 1, bits((7, 3), (0x100, 13), (15, 4), (0, 12), (0x0F, 8), (7, 3), (0x100, 13), (15, 4), (0, 12))))]
    for i in range(10):
        pts = (90000 + n * 576000 + i * 57600) % (1 << 33)
        pes = b"\0\0\1\xc0" + struct.pack(">H", 8 + 10 * len(AAC)) + b"\x84\x80\x05" \
            + bits((2, 4), (pts >> 30, 3), (1, 1), (pts >> 15, 15), (1, 1), (pts, 15), (1, 1)) + AAC * 10
        out.append(ts_packet(0x100, n * 10 + i, pes, pcr=pts - 9000))
    return b"".join(out)

def png(w, h, rgb):
    chunk = lambda t, d: struct.pack(">I", len(d)) + t + d + struct.pack(">I", zlib.crc32(t + d))
    return (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", w, h, 8, 2, 0, 0, 0))
            + chunk(b"IDAT", zlib.compress((b"\0" + bytes(rgb) * w) * h)) + chunk(b"IEND", b""))

def jpeg(w, h, level):  # greyscale baseline JPEG of flat 8x8 blocks, level(x, y) -> 0..255; DC codes of the standard table
    counts, codes, code, k = [0, 1, 5, 1, 1, 1, 1, 1, 1, 0, 0, 0, 0, 0, 0, 0], {}, 0, 0
    for length, count in enumerate(counts, 1):
        for _ in range(count): codes[k], code, k = (code, length), code + 1, k + 1
        code <<= 1
    out, acc, nbits, prev = bytearray(), 0, 0, 0

    def put(value, width):
        nonlocal acc, nbits
        acc, nbits = (acc << width) | value, nbits + width
        while nbits >= 8:
            nbits -= 8
            out.extend(b"\xff\0" if (acc >> nbits) & 0xFF == 0xFF else bytes([(acc >> nbits) & 0xFF]))
        acc &= (1 << nbits) - 1
    for by in range(0, h, 8):
        for bx in range(0, w, 8):
            dc = 8 * (level(min(bx + 4, w - 1), min(by + 4, h - 1)) - 128)
            diff, prev = dc - prev, dc
            size = abs(diff).bit_length()
            put(*codes[size])
            if size: put(diff if diff > 0 else diff + (1 << size) - 1, size)
            put(0, 1)  # end of block, the only AC code
    if nbits: put((1 << (8 - nbits)) - 1, 8 - nbits)
    seg = lambda marker, d: struct.pack(">BBH", 0xFF, marker, len(d) + 2) + d
    return (b"\xff\xd8" + seg(0xE0, b"JFIF\0\1\1\0\0\1\0\1\0\0") + seg(0xDB, b"\0" + b"\1" * 64)
            + seg(0xC0, struct.pack(">BHHBBBB", 8, h, w, 1, 1, 0x11, 0)) + seg(0xC4, b"\0" + bytes(counts) + bytes(range(12)))
            + seg(0xC4, b"\x10\1" + b"\0" * 16) + seg(0xDA, b"\1\1\0\0\x3f\0") + bytes(out) + b"\xff\xd9")

def stream_window(kind, key, s, q):  # (start, end) on the stream's clock, (None, None) live; PermissionError if not allowed
    u, recs = s["user"], records(s["user"])
    if kind == "live" and key in CHANNELS and can_watch(u, CHANNELS[key]) and not pin_locked(s, CHANNELS[key]): return None, None
    if kind == "ts":
        p = find_event(key)
        if can_watch(u, p["ch"]) and not pin_locked(s, p["ch"]) and in_timeshift(p):
            return p["start"] - p["ch"]["before"], p["end"] + (0 if q.get("o") == "0" else p["ch"]["after"])
    if kind == "rec" and key in recs and can_watch(u, recs[key]["p"]["ch"]): return recs[key]["p"]["start"], recs[key]["p"]["end"]
    if kind == "vod" and key.isdigit() and int(key) in EVENTS:
        e, ev = EVENTS[int(key)]
        if accessible(u, e) or ev is e.get("trailer"): return 0, ev["duration"]
    raise PermissionError(kind + " " + key)

def pssh(content):  # a Widevine PSSH box (version 0) whose data names the content
    data = b"\x22" + bytes([len(content)]) + content
    return struct.pack(">I4sI", 32 + len(data), b"pssh", 0) + bytes.fromhex(WIDEVINE.replace("-", "")) + struct.pack(">I", len(data)) + data

def media(kind, key, file, s, q):
    start, end = stream_window(kind, key, s, q)
    ch = CHANNELS[key] if kind == "live" else find_event(key)["ch"] if kind == "ts" else records(s["user"])[key]["p"]["ch"] if kind == "rec" else None
    if file == "index.m3u8" and ch and "," in ch["audio"]:  # several languages: a multivariant playlist with audio renditions
        lines = ['#EXT-X-MEDIA:TYPE=AUDIO,GROUP-ID="aud",LANGUAGE="%s",NAME="%s",AUTOSELECT=YES' % (a, D["languages"][a]) for a in ch["audio"].split(",")]
        return "application/vnd.apple.mpegurl", "\n".join(["#EXTM3U"] + lines + ['#EXT-X-STREAM-INF:BANDWIDTH=2000000,AUDIO="aud"', "media.m3u8?" + urlencode(q)]) + "\n"
    live_edge, skip = int(time.time() // SEG), int(float(q.get("position") or 0) // SEG)
    first, stop, finished = ((live_edge - 5, live_edge, False) if kind == "live" else (skip, math.ceil(end / SEG), True) if kind == "vod"
                             else (int(start // SEG) + skip, min(math.ceil(end / SEG), live_edge), math.ceil(end / SEG) <= live_edge))
    if file in ("index.m3u8", "media.m3u8"):
        lines = ["#EXTM3U", "#EXT-X-VERSION:3", "#EXT-X-TARGETDURATION:%d" % math.ceil(SEG), "#EXT-X-MEDIA-SEQUENCE:%d" % first]
        lines += ['#EXT-X-KEY:METHOD=SAMPLE-AES,URI="data:text/plain;base64,%s",KEYFORMAT="urn:uuid:%s",KEYFORMATVERSIONS="1"'
                  % (base64.b64encode(pssh(("channel-" + ch["id"]).encode())).decode(), WIDEVINE)] if ch and ch["drm"] else []
        lines += [] if kind == "live" else ["#EXT-X-PLAYLIST-TYPE:" + ("VOD" if finished else "EVENT")]
        for n in range(first, stop): lines += ["#EXTINF:%.3f," % SEG, "%d.ts?s=%s" % (n, s["sid"])]
        return "application/vnd.apple.mpegurl", "\n".join(lines + (["#EXT-X-ENDLIST"] if finished else [])) + "\n"
    n, login = int(file[:-3]), s["user"]["login"]
    if not first - (60 if kind == "live" else 0) <= n < stop: raise PermissionError("segment %d" % n)
    if kind == "live": S.recent[login] = [key] + [c for c in S.recent.get(login, []) if c != key]
    if kind in ("ts", "rec"):  # what was watched, for continue-watching
        p = find_event(key) if kind == "ts" else records(s["user"])[key]["p"]
        S.tvpos.setdefault(login, {})[p["id"]] = (max(0, n * SEG - p["start"]), time.time(), key if kind == "rec" else None)
    return "video/mp2t", ts_segment(n)

def timedata(kind, key, s, q):  # thumbnails every STEP seconds, ten to a 5x2 grid image; refreshed while the event runs
    start, end = stream_window(kind, key, s, q)
    upto, lines = end if kind == "vod" else min(end, time.time()), []
    for k in range(int((upto - start) // STEP) + 1):
        lines += ["#DATA:%d:%d:thumbnail" % (start + k * STEP, start + (k + 1) * STEP),
                  'URL="%s-%d.jpg",X="%d",Y="%d",WIDTH="160",HEIGHT="90",FORMAT="jpg"' % (key, k // 10, k % 5 * 160, k % 10 // 5 * 90)]
    return "text/plain", "\n".join(["#START:%d:%s" % (start, "" if upto == end else STEP)] + lines) + "\n"

def thumbnails(name):  # a grid of 160x90 tiles, each its own grey
    key, g = name[:-4].rsplit("-", 1)
    seed = zlib.crc32(key.encode())
    return "image/jpeg", jpeg(800, 180, lambda x, y: 40 + (seed + (int(g) * 10 + y // 90 * 5 + x // 160) * 29) % 170)

def image(kind, name):  # one colour per name; white logos light
    w, h = {"poster": (200, 300), "backdrop": (320, 180), "partner": (160, 48)}.get(kind, (96, 96))
    c = zlib.crc32(name.encode()).to_bytes(4, "big")
    return "image/png", png(w, h, [200 + b % 56 if kind == "logow" else 40 + b % 160 for b in c[:3]])

# ---- web pages for the app's WebView; they report to its JS interface Android.orderStatusChanged(status) --------------
def page(title, body):
    return "text/html; charset=utf-8", (
        "<!doctype html><html><head><meta charset=utf-8><meta name=viewport content='width=device-width'><title>%s</title><style>"
        "body{font-family:sans-serif;margin:1em;color:#222;background:#fff}button,a.b{display:inline-block;margin:.3em .3em 0 0;"
        "padding:.6em 1em;border:0;border-radius:4px;background:#1565c0;color:#fff;text-decoration:none}</style></head>"
        "<body><h2>%s</h2>%s</body></html>") % (html.escape(title), html.escape(title), body)

def pay_page(order):
    items = [ITEMS[i] for i in order["items"].values()]
    total = "%.2f %s" % (sum(float(i["price"]) for i in items), D["currency"])
    rows = "".join("<li>%s: %s %s</li>" % (html.escape(i["name"]), i["price"], D["currency"]) for i in items) or "<li>empty</li>"
    buttons = "" if order["status"] != "pending" or not items else (
        "<button onclick=\"send('paid')\">Pay %s</button><button onclick=\"send('pending')\">Pay later</button>"
        "<button onclick=\"send('cancelled')\">Cancel order</button>" % total)
    script = ("<script>function send(s){fetch('/web/pay/%d/'+s,{method:'POST'}).then(function(r){return r.json()}).then(function(j){"
              "document.getElementById('st').textContent=j.status;if(window.Android)Android.orderStatusChanged(j.status)})}</script>"
              % order["id"])
    return page("Order %d" % order["id"], "<ul>%s</ul><p>Status: <b id=st>%s</b></p>%s%s" % (rows, order["status"], buttons, script))

def web(parts, s, method):
    u = s["user"]
    if parts[:2] == ["vod", "detail"] and parts[2:] and parts[2].isdigit() and int(parts[2]) in ENTRIES:
        e = ENTRIES[int(parts[2])]
        offers = "".join("<a class=b href='/web/buy/%d'>%s: %s %s / %s</a>" % (o["subscription"]["priceListItem"],
                         html.escape(o["orderName"]), o["subscription"]["price"]["price"], D["currency"], o["subscription"]["duration"])
                         for o in orders_json(e))
        return page(e["name"], "<p>%d</p><p>%s</p>%s" % (e["year"], html.escape(e["description"]),
                                                         "<p>Included in your subscription.</p>" if accessible(u, e) else offers))
    if parts == ["web", "account"]:
        return page(u["fullName"], "<p>%s</p><p>Packages: %s</p>" % (html.escape(u["login"]), ", ".join(u["packages"])))
    if parts[:2] == ["web", "buy"] and parts[2:] and parts[2].isdigit():
        try:
            return "redirect", "/web/pay/%d" % add_item(u, int(parts[2]))[0]["id"]
        except ApiError as err:
            return page("Not added", "<p>%s</p>" % html.escape(err.detail))
    order = S.orders.get(int(parts[2])) if parts[:2] == ["web", "pay"] and parts[2:] and parts[2].isdigit() else None
    if order is None or order["user"] is not u: raise PermissionError("/".join(parts))
    if method == "POST" and len(parts) == 4: return "application/json", json.dumps({"status": set_order_status(order, parts[3])})
    return pay_page(order)

# ---- HTTP ------------------------------------------------------------------------------------------------------------
def live_session(sid):
    s = S.sessions.get(sid)
    if s and (s["device"] not in S.pairings or s["seen"] < time.time() - D["sessionHours"] * 3600):
        del S.sessions[sid]
        s = None
    if s: s["seen"] = time.time()
    return s

def api(table, name, q, cookies):
    fn, sid, headers = table.get(name), q.get("PHPSESSID") or cookies.get("PHPSESSID"), []
    if fn is None: return 404, "application/json", json.dumps({"status": 0, "error": "unknown"}), []
    s = live_session(sid)
    try:
        if fn.auth and s is None and (name != "keepalive" or sid): raise ApiError("not logged", "Please sign in again")
        out = dict({"status": 1}, **(fn(q, s, None) or {}))
        if out.get("PHPSESSID") or (s and q.get("PHPSESSID")):  # the session also as a cookie, for the calls that send none
            headers.append(("Set-Cookie", "PHPSESSID=%s; Path=/" % (out.get("PHPSESSID") or s["sid"])))
    except ApiError as err:
        out = {"status": 0, "error": err.code}
        if err.msg and name in R_PATH: out["errorMsg"] = err.msg
        if err.detail: out["errorDetail"] = err.detail
    return 200, "application/json", json.dumps(out), headers

def collector(body):  # {"message": base64(JSON), "token": sha1(secret + JSON)} with the secret from get-user-info
    msg = json.loads(body or b"{}")
    inner = base64.b64decode(msg.get("message") or "").decode("utf-8")
    user = next((u for u in S.users.values() if "collector" in u
                 and hashlib.sha1((u["collector"]["secret"] + inner).encode()).hexdigest() == msg.get("token")), None)
    if user is None: raise PermissionError("collector token")
    flows = json.loads(inner).get("data", [])
    S.collected[:0] = [dict(f, user=user["login"]) for f in flows]
    del S.collected[1000:]
    return 200, "application/json", json.dumps({"status": 1, "received": len(flows)}), []

def drm(action, reg, q):  # licence, heartbeat and stop URLs handed out by drm-registration
    r = S.drm.get(reg)
    s = r and live_session(r["sid"])
    if s is None or action not in ("license", "heartbeat", "stop"): raise PermissionError("drm registration")
    if action == "license":
        parts = urlsplit(base64.b64decode(q.get("stream", "")).decode()).path.strip("/").split("/")
        stream_window(parts[1], parts[2], s, {})
        r["licences"] += 1
        return 501, "text/plain", "no Widevine licences here: the streams of this server are clear\n", []
    r["beats" if action == "heartbeat" else "stopped"] += 1
    return 200, "application/json", json.dumps({"status": 1}), []

def route(method, path, q, cookies, body):  # -> (HTTP code, content type, body, headers)
    parts = path.strip("/").split("/")  # api/get-user-info/ and api/get-user-info alike
    if parts[0] in ("api", "vod-api") and len(parts) == 2: return api(API if parts[0] == "api" else VOD, parts[1], q, cookies)
    if method == "POST" and parts == ["collector"]: return collector(body)
    if method == "POST" and parts[0] == "drm" and len(parts) == 3: return drm(parts[1], parts[2], q)
    if parts[0] == "img" and len(parts) == 3: return (200,) + image(parts[1], parts[2]) + ([],)
    if parts[0] == "timedata" and len(parts) == 3 and parts[2].endswith(".jpg"): return (200,) + thumbnails(parts[2]) + ([],)
    if parts == ["web", "login"]:
        sid, target, until = S.webtokens.pop(q.get("token"), (None, None, 0))
        if until < time.time() or live_session(sid) is None: raise PermissionError("web token")
        return 302, "text/plain", "", [("Location", target), ("Set-Cookie", "PHPSESSID=%s; Path=/" % sid)]
    if parts[0] not in ("stream", "timedata", "web", "vod"): raise LookupError(path)
    s = live_session(q.get("s") or q.get("PHPSESSID") or cookies.get("PHPSESSID"))
    if s is None: raise PermissionError("no session")
    if parts[0] == "stream" and len(parts) == 4: return (200,) + media(parts[1], parts[2], parts[3], s, q) + ([],)
    if parts[0] == "timedata" and len(parts) == 3 and parts[2].endswith(".txt"):
        return (200,) + timedata(parts[1], parts[2][:-4], s, q) + ([],)
    if parts[0] in ("web", "vod"):
        ctype, out = web(parts, s, method)
        cookie = [("Set-Cookie", "PHPSESSID=%s; Path=/" % s["sid"])]
        return (302, "text/plain", "", cookie + [("Location", out)]) if ctype == "redirect" else (200, ctype, out, cookie)
    raise LookupError(path)

class Handler(BaseHTTPRequestHandler):
    protocol_version = "HTTP/1.1"

    def do_GET(self, body=b""):
        url = urlsplit(self.path)
        q = {k: v[0] for k, v in parse_qs(url.query, keep_blank_values=True).items()}
        cookies = {k: m.value for k, m in SimpleCookie(self.headers.get("Cookie", "")).items()}
        R.base = "http://%s/" % (self.headers.get("Host") or "%s:%d" % self.server.server_address[:2])
        with LOCK:  # computed under the lock, sent after it
            try:
                code, ctype, out, headers = route(self.command, url.path, q, cookies, body)
            except (PermissionError, ApiError) as err:
                code, ctype, out, headers = 403, "text/plain", "forbidden: %s\n" % err, []
            except ValueError as err:
                code, ctype, out, headers = 400, "text/plain", "bad request: %s\n" % err, []
            except LookupError as err:
                code, ctype, out, headers = 404, "text/plain", "not found: %s\n" % err, []
        out = out.encode() if isinstance(out, str) else out
        self.send_response(code)
        for k, v in [("Content-Type", ctype), ("Content-Length", str(len(out))), ("Cache-Control", "no-store")] + headers:
            self.send_header(k, v)
        self.end_headers()
        self.wfile.write(out)

    def do_POST(self):
        self.do_GET(self.rfile.read(int(self.headers.get("Content-Length") or 0)))

if __name__ == "__main__":
    if len(sys.argv) not in (2, 3) or not sys.argv[1].isdigit(): sys.exit(__doc__)
    server = ThreadingHTTPServer((sys.argv[2] if len(sys.argv) == 3 else "127.0.0.1", int(sys.argv[1])), Handler)
    print("http://%s:%d/" % server.server_address[:2], flush=True)
    server.serve_forever()
