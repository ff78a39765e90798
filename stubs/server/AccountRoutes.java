// Part of the replacement server (stubs/server): the sign-in service's /passport calls, a plain
// stand-in over the seeded and registered accounts (StartRoutes.accounts, kept in memory).
package server;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

final class AccountRoutes {
    private AccountRoutes() {}

    static void register(ReplacementServer server) {
        for (Object account : ReplacementServer.asList(server.seed.get("accounts"))) {
            Map<String, Object> copy = Json.copy(ReplacementServer.asMap(account));
            StartRoutes.accounts.put((String) copy.get("loginString"), copy);
        }
        server.route("/passport/UserLogin", params -> {
            Map<String, Object> account = named(params.getOrDefault("u", ""));
            if (account == null || !account.get("password").equals(params.getOrDefault("p", "")))
                return ReplacementServer.refused("Wrong user name or password.");
            return ok("Welcome back, " + account.get("userName"), "loginString", account.get("loginString"));
        });
        server.route("/passport/UserReg", params -> {
            String name = params.getOrDefault("UserName", "");
            if (name.isEmpty() || params.getOrDefault("PassWord", "").length() < 6)
                return ReplacementServer.refused("A user name and a password of six or more characters are needed.");
            if (named(name) != null) return ReplacementServer.refused("The user name " + name + " is taken.");
            Map<String, Object> account = new LinkedHashMap<>();
            account.put("loginString", UUID.randomUUID().toString());
            account.put("userName", name);
            account.put("password", params.get("PassWord"));
            account.put("phone", params.getOrDefault("UserPhone", ""));
            account.put("email", params.getOrDefault("UserEmail", ""));
            account.put("cart", 0);
            StartRoutes.accounts.put((String) account.get("loginString"), account);
            return ok("Welcome, " + name, "loginString", account.get("loginString"));
        });
        server.route("/passport/UserPswEdit", params -> {
            // the old and new passwords come in the POST's form body, out of the URL
            params.putAll(ReplacementServer.query(params.get("RequestBody")));
            Map<String, Object> account = StartRoutes.accounts.get(params.getOrDefault("LoginStr", ""));
            if (account == null) return ReplacementServer.refused("Please sign in first.");
            if (!account.get("password").equals(params.getOrDefault("OldPassWord", "")))
                return ReplacementServer.refused("The old password is wrong.");
            if (params.getOrDefault("NewPassWord", "").length() < 6)
                return ReplacementServer.refused("The new password needs six or more characters.");
            account.put("password", params.get("NewPassWord"));
            return ok("The password is changed.");
        });
        server.route("/passport/UserNameEdit", params -> {
            // the password and the new name come in the POST's form body, out of the URL
            params.putAll(ReplacementServer.query(params.get("RequestBody")));
            Map<String, Object> account = StartRoutes.accounts.get(params.getOrDefault("LoginStr", ""));
            String name = params.getOrDefault("NewUserName", "");
            if (account == null) return ReplacementServer.refused("Please sign in first.");
            if (!account.get("password").equals(params.getOrDefault("PassWord", "")))
                return ReplacementServer.refused("The password is wrong.");
            if (name.isEmpty()) return ReplacementServer.refused("The new user name is empty.");
            if (named(name) != null) return ReplacementServer.refused("The user name " + name + " is taken.");
            account.put("userName", name);
            return ok("Your user name is now " + name, "loginString", account.get("loginString"));
        });
    }

    /** The account of that user name, if any. */
    static Map<String, Object> named(String name) {
        for (Map<String, Object> account : StartRoutes.accounts.values())
            if (name.equals(account.get("userName"))) return account;
        return null;
    }

    /** A successful reply with the server's message and the given keys. */
    private static Map<String, Object> ok(String message, Object... keysAndValues) {
        Map<String, Object> reply = ReplacementServer.ok(keysAndValues);
        reply.put("StatusInfo", ReplacementServer.status(true, message));
        return reply;
    }
}
