/*
 * Wraps one optional Auth value that is left out of the JSON when null; ensureAuth creates it
 * lazily, while setAuth and withAuth replace it outright, and ensureAuth and withAuth return this
 * for chaining.
 */
package app.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.function.Consumer;

/**
 * 授权容器信息类
 */
public class AuthContainer {

    @JsonInclude(value = JsonInclude.Include.NON_NULL)
    @JsonProperty("auth")
    private Auth auth;

    public void setAuth(Auth auth) {
        this.auth = auth;
    }

    public Auth getAuth() {
        return auth;
    }

    // The consumer only runs when a new Auth instance is created here
    public AuthContainer ensureAuth(Consumer<Auth> con) {
        // An existing Auth is kept untouched; the consumer is called only after creation, so a
        // null consumer fails only on that path.
        if (null == this.auth) {
            this.auth = new Auth();
            con.accept(this.auth);
        }
        return this;
    }

    /**
     * Unlike ensureAuth this overwrites any current value, including with null.
     */
    public AuthContainer withAuth(Auth auth) {
        this.auth = auth;
        return this;
    }
}
