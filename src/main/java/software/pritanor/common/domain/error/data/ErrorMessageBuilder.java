/*
 * Collects error messages keyed by error code and message text, and merges the context objects of
 * repeated (code, message) pairs into one set. Callers chain add calls, check isFailure or
 * isSuccessful, then call build to get one ErrorMessage per distinct pair.
 */
package software.pritanor.common.domain.error.data;

import com.google.common.collect.HashBasedTable;
import com.google.common.collect.Table;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;
import java.util.stream.Collectors;

import javax.annotation.Nullable;

import lombok.NonNull;

/**
 * Object that simplifies creating error messages set without duplicates.
 *
 * @see ErrorMessage
 */
public final class ErrorMessageBuilder {

  /**
   * Table to prevent problems with duplicates and sets
   */
  private final Table<Integer, String, Set<Object>> errorMessages;

  public ErrorMessageBuilder() {
    errorMessages = HashBasedTable.create();
  }

  public boolean isFailure() {
    return !errorMessages.isEmpty();
  }

  public boolean isSuccessful() {
    return errorMessages.isEmpty();
  }

  public ErrorMessageBuilder add(@NonNull ErrorMessage errorMessage) {
    // the context's elements are added as they are
    add(errorMessage.getCode(), errorMessage.getMessage(), errorMessage.getContext());
    return this;
  }

  public ErrorMessageBuilder add(@NonNull Integer errorCode, @NonNull String message, @Nullable Object... context) {
    // The conditional's type is List<Object>, so this calls the Collection overload; a null array
    // passes null, which only creates the entry.
    add(errorCode, message, context == null ? null : Arrays.asList(context));
    return this;
  }

  /**
   * The first add for a pair creates its empty set, so the pair counts as a failure even with no
   * context; later adds only extend that set.
   */
  public ErrorMessageBuilder add(@NonNull Integer errorCode, @NonNull String message, @Nullable Collection<Object> context) {
    // initialize if we have null
    if (!errorMessages.contains(errorCode, message)) {
      errorMessages.put(errorCode, message, new HashSet<>());
    }

    // add content if any
    if (context != null) {
      // The HashSet drops elements equal to ones already present.
      errorMessages.get(errorCode, message)
              .addAll(context);
    }

    return this;
  }

  public Set<ErrorMessage> build() {
    // Example: add(7, "a", x), add(7, "a", y), add(7, "b") builds two messages, (7, "a", {x, y})
    // and (7, "b", {}).
    return errorMessages.cellSet()
            .stream()
            .filter(cell -> cell.getRowKey() != null)
            .filter(cell -> cell.getColumnKey() != null)
            .map(cell -> ErrorMessage.of(cell.getRowKey(), cell.getColumnKey(), cell.getValue()))
            .collect(Collectors.toSet());
  }

}
