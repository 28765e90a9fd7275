package software.pritanor.common.domain.definition;

/**
 * An interface for a definition identified by a unique id and a unique name
 *
 * @param <T> type of the definition
 */
public interface DefinitionType<T> {

    /**
     * Return the id code of the definition
     *
     * @return id code
     */
    Integer getId();

    /**
     * Return the symbolic name of the definition
     *
     * @return name
     */
    String getName();

}
