/*
 * Checks that ensureAuth creates the container's Auth only once, calling its initializer only the
 * first time. Also checks that Jackson leaves auth out while it is unset and writes it once it has
 * been created.
 */
package app.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.fasterxml.jackson.databind.ObjectMapper;

import org.junit.Test;

import java.util.concurrent.atomic.AtomicInteger;

public class AuthContainerTest {

    @Test
    public void ensureAuthCreatesOnceAndJacksonWritesIt() throws Exception {
        ObjectMapper mapper = new ObjectMapper();
        AuthContainer container = new AuthContainer();
        assertEquals("{}", mapper.writeValueAsString(container));

        AtomicInteger filled = new AtomicInteger();
        container.ensureAuth(auth -> filled.incrementAndGet());
        Auth first = container.getAuth();
        // The second call finds the Auth already there, so the counter stays at 1 and the same
        // object comes back.
        container.ensureAuth(auth -> filled.incrementAndGet());

        assertEquals(1, filled.get());
        assertSame(first, container.getAuth());
        assertEquals("{\"auth\":{}}", mapper.writeValueAsString(container));
    }
}
