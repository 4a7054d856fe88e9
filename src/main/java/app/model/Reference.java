/*
 * JSON model holding only an ID, written as "id" and omitted when null; withId returns this for
 * chaining.
 */
package app.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

public class Reference {

    @JsonInclude(value = JsonInclude.Include.NON_NULL)
    @JsonProperty("id")
    private String id;

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    /**
     * Chaining form of setId, assigning the same field.
     */
    public Reference withId(String id) {
        this.id = id;
        return this;
    }
}
