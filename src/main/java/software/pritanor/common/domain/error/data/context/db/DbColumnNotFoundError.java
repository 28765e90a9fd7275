package software.pritanor.common.domain.error.data.context.db;

import lombok.Builder;
import lombok.Data;
import lombok.RequiredArgsConstructor;

/**
 * Context of an error about a database column that was not found.
 */
@Data
@Builder
@RequiredArgsConstructor
public class DbColumnNotFoundError {

  /**
   * Either of this params may be null if not provided while throwing error
   */
  private final String columnName, columnType, query;

}
