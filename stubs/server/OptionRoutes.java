// Part of the replacement server (stubs/server): the options menu's update check (the seed's
// "update", the newest version, against the app's "Version") and sign-out (it ends that login;
// the account stays), and the new messages of each user (the seed's "newMessages", by id), asked
// for by the app's polling service with its login and by the push service stand-in with the
// client id that the app bound (/apns/Bind).
package server;

import java.util.List;
import java.util.Map;
import java.util.UUID;

final class OptionRoutes {
    private OptionRoutes() {}

    static void register(ReplacementServer server) {
        Map<String, Object> update = ReplacementServer.asMap(server.seed.get("update"));
        Map<String, Object> messages = ReplacementServer.asMap(server.seed.get("newMessages"));
        server.route("/utility/Update", params -> {
            String version = params.getOrDefault("Version", "");
            if (compare(version, (String) update.get("version")) >= 0)
                return ReplacementServer.refused("You have the newest version, " + version + ".");
            Map<String, Object> reply = ReplacementServer.ok();
            reply.putAll(update);
            return reply;
        });
        server.route("/weshop/login/WsUserLogout", params -> {
            Map<String, Object> account = StartRoutes.accounts.remove(params.getOrDefault("LoginStr", ""));
            if (account == null) return ReplacementServer.refused("Please sign in first.");
            // the account stays, under a new login string that its next sign-in gets
            account.put("loginString", UUID.randomUUID().toString());
            StartRoutes.accounts.put((String) account.get("loginString"), account);
            return ReplacementServer.ok();
        });
        server.route("/apns/CheckNew", params -> next(messages, StartRoutes.accounts.get(params.getOrDefault("LoginStr", "")), params));
        server.route("/apns/Receive", params -> {
            for (Map<String, Object> account : StartRoutes.accounts.values())
                if (params.getOrDefault("TOKEN", "").equals(account.get("pushToken"))) return next(messages, account, params);
            return ReplacementServer.refused("No one is bound to this client.");
        });
    }

    /** The user's first message after "LastID"; with none, the reply gives LastID back. */
    static Map<String, Object> next(Map<String, Object> messages, Map<String, Object> account, Map<String, String> params) {
        if (account == null) return ReplacementServer.refused("Please sign in first.");
        long last = Long.parseLong(params.getOrDefault("LastID", "0"));
        for (Object message : ReplacementServer.asList(messages.getOrDefault((String) account.get("userName"), List.of()))) {
            if (((Number) ReplacementServer.asMap(message).get("newLastId")).longValue() <= last) continue;
            Map<String, Object> reply = ReplacementServer.ok();
            reply.putAll(ReplacementServer.asMap(message));
            return reply;
        }
        return ReplacementServer.ok("newLastId", last);
    }

    /** Compares dotted version numbers, so that 1.10 comes after 1.9; anything else is an error. */
    static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length ? Integer.parseInt(y[i]) : 0);
            if (d != 0) return d;
        }
        return 0;
    }
}
