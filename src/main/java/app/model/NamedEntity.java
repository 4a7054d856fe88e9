/*
 * JSON model pairing a name and an ID, each omitted from output when null; with-methods return
 * this for chaining.
 */
package app.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 命名实体
 */
public class NamedEntity {

    @JsonInclude(value = JsonInclude.Include.NON_NULL)
    @JsonProperty("name")
    private String name;

    @JsonInclude(value = JsonInclude.Include.NON_NULL)
    @JsonProperty("id")
    private String id;

    /**
     * Chaining form of setName; both assign the same field.
     */
    public NamedEntity withName(String name) {
        this.name = name;
        return this;
    }

    public String getName() {
        return name;
    }

    /**
     * Chaining form of setId; passing null drops "id" from the output.
     */
    public NamedEntity withId(String id) {
        this.id = id;
        return this;
    }

    public String getId() {
        return id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setId(String id) {
        this.id = id;
    }
}
