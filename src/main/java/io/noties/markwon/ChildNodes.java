/*
 * Detaches the children of a commonmark node and returns them as a list, through an abstract
 * strategy whose default implementation comes from create(). When the node has no children, the
 * default returns an immutable one-element list holding the node itself. Otherwise it unlinks
 * every child, in order, and returns all but link reference definitions, so the node is left with
 * no children.
 */
package io.noties.markwon;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.commonmark.node.LinkReferenceDefinition;
import org.commonmark.node.Node;

public abstract class ChildNodes {

    @NonNull
    public abstract List<Node> takeChildren(@NonNull Node node);

    @NonNull
    public static ChildNodes create() {
        return new DefaultChildNodes();
    }

    static class DefaultChildNodes extends ChildNodes {
        @NonNull
        @Override
        public List<Node> takeChildren(@NonNull Node node) {
            List<Node> out;
            Node childrenNode = node.getFirstChild();
            // if no children, create a singleton and add node itself
            if (childrenNode == null) {
                // Immutable list, so callers must not add to it.
                out = Collections.singletonList(node);
            } else {

                out = new ArrayList<>();

                Node next;
                while (childrenNode != null) {
                    // Link reference definitions are still unlinked below, just not returned.
                    if (!(childrenNode instanceof LinkReferenceDefinition)) {
                        out.add(childrenNode);
                    }
                    // The sibling is read before unlink() detaches the child, or the walk would
                    // lose its place.
                    next = childrenNode.getNext();
                    childrenNode.unlink();
                    childrenNode = next;
                }
            }

            return out;
        }
    }
}
