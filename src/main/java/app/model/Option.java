/*
 * JSON model of a named option with an ID, description and an enabled flag, each field omitted
 * from output when null. Setters and with-methods assign the same fields; the with-methods return
 * this so an option can be built in one chained expression.
 */
package app.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

public class Option {

    @JsonInclude(value = JsonInclude.Include.NON_NULL)
    @JsonProperty("id")
    private String id;

    /**
     * Boxed Boolean, so null means unset and is left out of the JSON, while false is written
     * explicitly.
     */
    @JsonInclude(value = JsonInclude.Include.NON_NULL)
    @JsonProperty("enabled")
    private Boolean enabled;

    @JsonInclude(value = JsonInclude.Include.NON_NULL)
    @JsonProperty("description")
    private String description;

    @JsonInclude(value = JsonInclude.Include.NON_NULL)
    @JsonProperty("name")
    private String name;

    public void setId(String id) {
        this.id = id;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Chaining form of setName, assigning the same field.
     */
    public Option withName(String name) {
        this.name = name;
        return this;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Passing null rather than false removes "enabled" from the output.
     */
    public Option withEnabled(Boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    /**
     * May return null when the flag was never set, so unboxing it directly can throw.
     */
    public Boolean getEnabled() {
        return enabled;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Chaining form of setId; returns this.
     */
    public Option withId(String id) {
        this.id = id;
        return this;
    }

    public String getDescription() {
        return description;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    /**
     * Chaining form of setDescription; returns this.
     */
    public Option withDescription(String description) {
        this.description = description;
        return this;
    }
}
