/*
 * JSON model of a node with a parent ID, name, description and domain ID, each written under its
 * snake_case key and omitted when null. Every field has a plain setter and a with-method that
 * assign the same field; the with-methods return this so a node can be built in one chained
 * expression.
 */
package app.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

public class DomainNode {

    /**
     * A null parent ID leaves the "parent_id" key out of the output entirely rather than writing
     * null.
     */
    @JsonInclude(value = JsonInclude.Include.NON_NULL)
    @JsonProperty("parent_id")
    private String parentId;

    @JsonInclude(value = JsonInclude.Include.NON_NULL)
    @JsonProperty("name")
    private String name;

    @JsonInclude(value = JsonInclude.Include.NON_NULL)
    @JsonProperty("description")
    private String description;

    /**
     * Written as "domain_id"; readers must use that key, not the Java field name.
     */
    @JsonInclude(value = JsonInclude.Include.NON_NULL)
    @JsonProperty("domain_id")
    private String domainId;

    public void setName(String name) {
        this.name = name;
    }

    public void setDomainId(String domainId) {
        this.domainId = domainId;
    }

    /**
     * Chaining form of setParentId; both store the value as given, null included.
     */
    public DomainNode withParentId(String parentId) {
        this.parentId = parentId;
        return this;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    /**
     * Chaining form of setDomainId; a null here removes "domain_id" from later output.
     */
    public DomainNode withDomainId(String domainId) {
        this.domainId = domainId;
        return this;
    }

    public String getDomainId() {
        return domainId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Chaining form of setName; it assigns the same field as setName.
     */
    public DomainNode withName(String name) {
        this.name = name;
        return this;
    }

    public String getDescription() {
        return description;
    }

    public String getParentId() {
        return parentId;
    }

    public String getName() {
        return name;
    }

    /**
     * Chaining form of setDescription, returning this.
     */
    public DomainNode withDescription(String description) {
        this.description = description;
        return this;
    }
}
