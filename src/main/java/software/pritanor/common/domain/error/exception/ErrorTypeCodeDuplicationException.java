/*
 * Checked exception reporting error types that collide, built either from one pair shown by their
 * toString forms or from a set of pairs listed by id and name.
 */
package software.pritanor.common.domain.error.exception;

import java.util.Set;

import lombok.NonNull;

import org.apache.commons.lang3.tuple.Pair;

import software.pritanor.common.domain.error.definition.ErrorType;

public class ErrorTypeCodeDuplicationException
        extends Exception {

    private static final long serialVersionUID = -3284410414347293569L;

    public ErrorTypeCodeDuplicationException(@NonNull ErrorType e1, @NonNull ErrorType e2) {
        super(String.format("Found duplicates in error types: '%s' and '%s'", e1, e2));
    }

    public ErrorTypeCodeDuplicationException(@NonNull Set<Pair<ErrorType, ErrorType>> collidingErrorTypes) {
        super(toMessage(collidingErrorTypes));
    }

    /**
     * Each pair adds a new line shaped "Duplicates: [leftId] leftName <<-->> [rightId] rightName"
     * after the header, so an empty set yields only the header.
     */
    private static String toMessage(Set<Pair<ErrorType, ErrorType>> collidingErrorTypes) {
        final StringBuilder sb = new StringBuilder("Found duplicates in error types between:");
        for (final Pair<ErrorType, ErrorType> collidingPair : collidingErrorTypes) {
            sb.append("\n");
            sb.append("Duplicates: [").append(collidingPair.getLeft().getId()).append("] ").append(collidingPair.getLeft().getName());
            sb.append(" <<-->> ");
            sb.append("[").append(collidingPair.getRight().getId()).append("] ").append(collidingPair.getRight().getName());
        }

        return sb.toString();
    }
}
