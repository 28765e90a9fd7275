package software.pritanor.common.domain.error.config;

import com.google.common.collect.ImmutableList;

import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import javax.annotation.PostConstruct;

import org.apache.commons.lang3.tuple.Pair;
import org.springframework.stereotype.Component;

import software.pritanor.common.domain.error.definition.ErrorType;
import software.pritanor.common.domain.error.exception.ErrorTypeCodeDuplicationException;

/**
 * Configuration registry of all errors implemented in system plus custom user defined
 */
@Component
public class ErrorConfigurationRegistry {

  private final List<ErrorType> errorTypes;

  /**
   * Spring injects every List<ErrorType> bean here. They are concatenated into one immutable list,
   * and a null element throws during collection.
   */
  public ErrorConfigurationRegistry(List<List<ErrorType>> errorTypes) {
    this.errorTypes = errorTypes
            .stream()
            .flatMap(Collection::stream)
            .collect(ImmutableList.toImmutableList());
  }

  /**
   * Validates error types during post construct hook of spring.
   *
   * @throws ErrorTypeCodeDuplicationException If some error types code is duplicate
   */
  @PostConstruct
  private void validateErrorTypes() throws ErrorTypeCodeDuplicationException {
    // preparing check set
    Set<Pair<ErrorType, ErrorType>> collidingErrorTypes = new HashSet<>();
    // Compares every ordered pair, so n types cost n*n checks. Each clash is recorded twice, as
    // (a, b) and (b, a).
    for (ErrorType e1 : this.errorTypes) {
      for (ErrorType e2 : this.errorTypes) {
        // contains cannot be checked, since we need the caused pair too
        if (e1.equals(e2)) {
          // Skips a type compared with itself. The same constant contributed by two lists is also
          // equal, so it is never reported.
          continue;
        }
        // Null ids count as equal, so two types without an id collide.
        if (Objects.equals(e1.getId(), e2.getId())) {
          collidingErrorTypes.add(Pair.of(e1, e2));
          // One is enough
          continue;
        }

        // separate check on names beside id's
        if (Objects.equals(e1.getName(), e2.getName())) {
          collidingErrorTypes.add(Pair.of(e1, e2));
        }

      }
    }

    // throw error
    if (!collidingErrorTypes.isEmpty()) {
      // Thrown from the post-construct hook, this fails creation of the registry bean and so
      // application startup. It lists every colliding pair.
      throw new ErrorTypeCodeDuplicationException(collidingErrorTypes);
    }

  }

  /**
   * The list is immutable, so no types can be added after validation.
   */
  public List<ErrorType> getErrorTypes() {
    return this.errorTypes;
  }
}
