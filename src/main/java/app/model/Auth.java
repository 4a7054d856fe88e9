package app.model;

import com.fasterxml.jackson.annotation.JsonInclude;

/**
 * Authorization details held by {@link AuthContainer}; {@link AuthContainer#ensureAuth} creates an
 * empty one and hands it to the caller to fill. The class annotation lets Jackson write an empty
 * one as {@code {}}.
 */
@JsonInclude(value = JsonInclude.Include.NON_NULL)
public class Auth {
}
