/*
 * Defines the common error catalogue: each constant carries a numeric id, a developer-facing
 * message and, for a few, the one class its context objects must have. CommonErrorConfiguration
 * exposes all constants as a List<ErrorType> bean, and ErrorConfigurationRegistry rejects at
 * startup any id or name shared by two registered error types. Callers turn a constant into an
 * ErrorMessage through createErrorMessage, which checks context objects against the context class
 * before attaching them as an immutable set.
 */
package software.pritanor.common.domain.error.definition;

import com.fasterxml.jackson.annotation.JsonEnumDefaultValue;
import com.google.common.collect.ImmutableSet;

import java.util.Set;

import javax.annotation.Nullable;

import lombok.NonNull;
import lombok.ToString;

import software.pritanor.common.domain.error.data.ErrorMessage;
import software.pritanor.common.domain.error.data.context.db.DbIncorrectCredentials;
import software.pritanor.common.domain.error.data.context.marshalling.MsgMarshallingError;
import software.pritanor.common.domain.error.data.context.marshalling.MsgUnmarshallingError;
import software.pritanor.common.domain.error.exception.ErrorMessageContextClassMisMatch;

/**
 * List of common error codes & messages
 */
@ToString
public enum ECommonErrorType implements ErrorType {

  /**
   * With Jackson's READ_UNKNOWN_ENUM_VALUES_USING_DEFAULT_VALUE feature enabled, an unrecognised
   * name in JSON deserialises to this constant instead of failing.
   */
  @JsonEnumDefaultValue
  UNSPECIFIED(0, "An unknown error."),

  // generic errors
  GEN_NO_ERROR_HANDLER_FOUND(1, "An error occurred but NO error handler found."),
  /**
   * Generic errors use ids 1 to 5; every id in every group must differ from every other registered
   * ErrorType id, because the registry compares ids with Objects.equals and throws
   * ErrorTypeCodeDuplicationException on any match.
   */
  GEN_OPERATION_FAILED(2, "Operation failed. If you read this you are awesome. Ave Tomas."),
  GEN_OPERATION_PARTIALLY_FAILED(3, "Operation partially failed."),
  GEN_MISSING_IDENTIFIER(4, "The unique identifier is missing in this item! (ID/UUID/PK/FK...)"),
  GEN_READ_ONLY_MODIFICATION_VIOLATION(5, "You are trying to modify readonly entity. Probably modification" +
      "should be done via different channel!"),
  // HTTP status errors
  BAD_REQUEST(400, "The server cannot or will not process the request due to something that is perceived to be a client error (e.g., malformed request syntax, invalid request message framing, or deceptive request routing)."),
  /**
   * Ids 400 to 511 equal the HTTP status codes of the same name, so a constant's id can serve
   * directly as a response status; 401 is the status for missing authentication, hence this
   * message.
   */
  UNAUTHORIZED(401, "Unauthenticated."),
  PAYMENT_REQUIRED(402, "Required digital payment in systems."),
  FORBIDDEN(403, "Unauthorized"),
  NOT_FOUND(404, "Resource not found. Ave Tomas."),
  METHOD_NOT_ALLOWED(405, "Request method is known by the server but is not supported by the target resource"),
  NOT_ACCEPTABLE(406, "Server-driven content negotiation, doesn't find any content that conforms to the criteria given by the user agent."),
  PROXY_AUTHENTICATION_REQUIRED(407, "Authentication is needed to be done by a proxy"),
  REQUEST_TIMEOUT(408, "Request timeout."),
  CONFLICT(409, "Request conflicts with the current state of the server."),
  GONE(410, "Requested content has been permanently deleted from server."),
  LENGTH_REQUIRED(411, "Server rejected the request because the Content-Length header field is not defined and the server requires it."),
  PRECONDITION_FAILED(412, "The client has indicated preconditions in its headers which the server does not meet."),
  PAYLOAD_TOO_LARGE(413, "Request entity is larger than limits defined by server. The server might close the connection or return an Retry-After header field."),
  URI_TOO_LONG(414, "The URI requested by the client is longer than the server is willing to interpret."),
  UNSUPPORTED_MEDIA_TYPE(415, "The media format of the requested data is not supported by the server, so the server is rejecting the request."),
  RANGE_NOT_SATISFIABLE(416, "The range specified by the Range header field in the request cannot be fulfilled. It's possible that the range is outside the size of the target URI's data."),
  EXPECTATION_FAILED(417, "This response code means the expectation indicated by the Expect request header field cannot be met by the server"),
  UNPROCESSABLE_ENTITY(422, "The request was well-formed but was unable to be followed due to semantic errors."),
  TOO_EARLY(425, "Indicates that the server is unwilling to risk processing a request that might be replayed."),
  UPGRADE_REQUIRED(426, "The server refuses to perform the request using the current protocol but might be willing to do so after the client upgrades to a different protocol."),
  PRECONDITION_REQUIRED(428, "The origin server requires the request to be conditional."),
  TOO_MANY_REQUESTS(429, "The user has sent too many requests in a given amount of time (\"rate limiting\")."),
  REQUEST_HEADER_FIELDS_TOO_LARGE(431, "The server is unwilling to process the request because its header fields are too large. The request may be resubmitted after reducing the size of the request header fields."),
  UNAVAILABLE_FOR_LEGAL_REASONS(451, "The user agent requested a resource that cannot legally be provided, such as a web page censored by a government."),
  INTERNAL_SERVER_ERROR(500, "The server has encountered a situation it does not know how to handle."),
  NOT_IMPLEMENTED(501, "The request method is not supported by the server and cannot be handled."),
  BAD_GATEWAY(502, "This error response means that the server, while working as a gateway to get a response needed to handle the request, got an invalid response."),
  SERVICE_UNAVAILABLE(503, "The server is not ready to handle the request. Common causes are a server that is down for maintenance or that is overloaded."),
  GATEWAY_TIMEOUT(504, "Server is acting as a gateway and cannot get a response in time."),
  HTTP_VERSION_NOT_SUPPORTED(505, "The HTTP version used in the request is not supported by the server."),
  VARIANT_ALSO_NEGOTIATES(506, "The server has an internal configuration error: the chosen variant resource is configured to engage in transparent content negotiation itself, and is therefore not a proper end point in the negotiation process."),
  INSUFFICIENT_STORAGE(507, "The method could not be performed on the resource because the server is unable to store the representation needed to successfully complete the request."),
  LOOP_DETECTED(508, "The server detected an infinite loop while processing the request."),
  NOT_EXTENDED(510, "Further extensions to the request are required for the server to fulfill it."),
  NETWORK_AUTHENTICATION_REQUIRED(511, "Indicates that the client needs to authenticate to gain network access."),

  // auth
  AUTH_UNAUTHENTICATED(1001, "Unauthenticated."),
  /**
   * The auth group at 1001 to 1003 repeats the 401 and 403 meanings under distinct ids, so it
   * never collides with the HTTP range even where messages read alike; the registry compares only
   * ids and names, not messages.
   */
  AUTH_UNAUTHORIZED(1002, "Unauthorized."),
  AUTH_INVALID_LOGIN_CREDENTIALS(1003, "Invalid login credentials."),

  // requests & serialization
  MSG_MARSHALLING_ERROR(2001, "An error occurred during marshalling (serialization).", MsgMarshallingError.class),
  /**
   * A context class makes createErrorMessage accept only objects whose runtime class is exactly
   * MsgUnmarshallingError; the marshalling constant above does the same with MsgMarshallingError.
   */
  MSG_UNMARSHALLING_ERROR(2002, "An error occurred during unmarshalling (deserialization).", MsgUnmarshallingError.class),
  /**
   * No context class here, so context objects of any class are attached unchecked.
   */
  MSG_REQUEST_VALIDATION_ERROR(2003, "An error occurred during request validation."),

  // permissions
  PERM_OPERATION_FORBIDDEN(3001, "Missing permissions for operation."),

  // DB - connection errors
  DB_INCORRECT_CREDENTIALS(4001, "Incorrect database credentials.", DbIncorrectCredentials.class),
  /**
   * Connection errors use 4001 to 4005; only DB_INCORRECT_CREDENTIALS restricts its context, to
   * DbIncorrectCredentials.
   */
  DB_UNKNOWN_HOST(4002, "Unknown host."),
  DB_UNKNOWN_DATABASE(4003, "Unknown database."),
  DB_CONNECTION_REFUSED(4004, "Connection refused."),
  DB_ACCESS_DENIED(4005, "Access to database denied."),

  // DB - schema errors
  DB_TABLE_MISSING(4102, "Error in database schema validation. Table is missing."),
  /**
   * Schema errors run from 4102 to 4108; a new schema error may take any free id in that block as
   * long as no other registered type already uses it.
   */
  DB_TABLE_JUST_ONE_AUTO_COLUMN_ALLOWED(4103, "There can be only one auto column and it must be defined as a key"),
  DB_COLUMN_MISSING(4104, "Column is missing."),
  DB_COLUMN_WRONG_TYPE(4105, "Wrong column type."),
  DB_COLUMN_DATA_TOO_LONG(4106, "Data too long for column."),
  DB_COLUMN_CANNOT_BE_NULL(4107, "Column cannot be null."),
  DB_DUPLICATE_ENTRY(4108, "Duplicate entry."),

  // DB Persistence management
  DB_PERSISTENCE_MANAGER_PERSISTENCE_NOT_FOUND(4501, "Persistence not found."),
  /**
   * Persistence-manager errors occupy 4501 to 4507 and migrator errors 4551 to 4559, which keeps
   * the two groups apart within the 45xx block.
   */
  DB_PERSISTENCE_MANAGER_PERSISTENCE_NOT_INITIALIZED(4502, "Persistence not initialized."),
  DB_PERSISTENCE_MANAGER_PERSISTENCE_ALREADY_INITIALIZED(4503, "Persistence already initialized."),
  DB_PERSISTENCE_MANAGER_PERSISTENCE_NOT_CONNECTIBLE(4504, "Persistence not connectible."),
  DB_PERSISTENCE_MANAGER_PERSISTENCE_ALREADY_PRIMARY(4505, "Persistence already primary."),
  DB_PERSISTENCE_MANAGER_PERSISTENCE_ALREADY_CREATED(4506, "Persistence already created."),
  DB_PERSISTENCE_MANAGER_PRIMARY_PERSISTENCE_CANNOT_BE_REMOVED(4507, "Primary persistence cannot be deleted."),

  // DB Persistence migration
  DB_PERSISTENCE_MIGRATOR_MIGRATION_ALREADY_RUNNING(4551, "Persistence migration is already running."),
  DB_PERSISTENCE_MIGRATOR_MIGRATION_STOPPED(4552, "Persistence migration has stopped."),
  DB_PERSISTENCE_MIGRATOR_MIGRATION_FAILED(4553, "Persistence migration failed."),
  DB_PERSISTENCE_MIGRATOR_SOURCE_PERSISTENCE_NOT_FOUND(4554, "Persistence migration failed. Source persistence not found."),
  DB_PERSISTENCE_MIGRATOR_TARGET_PERSISTENCE_NOT_FOUND(4555, "Persistence migration failed. Target persistence not found."),
  DB_PERSISTENCE_MIGRATOR_SOURCE_PERSISTENCE_NOT_INITIALIZED(4556, "Persistence migration failed. Source persistence not initialized."),
  DB_PERSISTENCE_MIGRATOR_TARGET_PERSISTENCE_NOT_INITIALIZED(4557, "Persistence migration failed. Target persistence not initialized."),
  DB_PERSISTENCE_MIGRATOR_SOURCE_PERSISTENCE_NOT_CONNECTIBLE(4558, "Persistence migration failed. Source persistence not connectible."),
  DB_PERSISTENCE_MIGRATOR_TARGET_PERSISTENCE_NOT_CONNECTIBLE(4559, "Persistence migration failed. Target persistence not connectible."),


  // generic event errors
  CHANNEL_UNSUPPORTED(5001, "Event arrived to unspecified channel."),
  /**
   * Channel errors use 5001 and then 5010 to 5082, grouped by tens per concern (event operation,
   * rejection, existence, static definition, validation, connection, dynamic definition, event
   * type), leaving room for new codes within each concern.
   */
  CHANNEL_UNSUPPORTED_EVENT_OPERATION(5010, "An unknown or unsupported event arrived into channel."),
  CHANNEL_UNSUPPORTED_ACK_EVENT_OPERATION(5011, "Event arrived with ACK request,but this operation is NOT supported for " +
      "current CHANNEL & EVENT type combination!"),
  CHANNEL_UNSUPPORTED_NON_ACK_EVENT_OPERATION(5012, "Event arrived with ACK request,but this operation is NOT supported for " +
      "current CHANNEL & EVENT type combination!"),
  CHANNEL_EVENT_REJECTED(5020, "Event was rejected for various reasons. Probably server is NOT able to process new events."),
  CHANNEL_ALREADY_EXISTS(5030, "Such channel already exists. Id / Name"),
  CHANNEL_IS_STATIC_INSTEAD_OF_DYNAMIC(5040, "Unable to register new dynamic channel from static definition!"),
  CHANNEL_VALIDATION_FAILED(5050, "Channel validation failed in various reasons."),
  CHANNEL_CONNECTION_RESTRICTED(5060, "Connection to channel was restricted."),
  CHANNEL_DYNAMIC_DEFINITION_IS_INVALID(5070, "Channels dynamic definition is invalid."),
  CHANNEL_EVENT_TYPE_IS_NULL(5080, "Specified Event Message Definition is null!"),
  CHANNEL_EVENT_TYPE_NOT_SUPPORTED(5081, "Specified Event Type is NOT supported!"),
  CHANNEL_EVENT_MESSAGE_FORMAT_MISMATCH(5082, "Received message which does NOT correlate with specification!"),


  /**
   * The semicolon closes the constant list and is required because fields and methods follow; on
   * its own line it lets constants be appended above without editing the last entry.
   */
  ;


  // ===============================
  // Fields
  // ===============================
  /**
   * Id code of error
   */
  private final int id;
  /**
   * Message that provides basic description of this error ( not user friendly )
   */
  private final String errorMessage;
  /**
   * Type class of context that can be passed with error (if exists)
   */
  private final Class<?> contextClass;

  ECommonErrorType(int id, @NonNull String errorMessage) {
    this.id = id;
    this.errorMessage = errorMessage;
    this.contextClass = null; // no context class passed
  }

  /**
   * Passing null as contextClass behaves exactly like the two-argument constructor.
   */
  ECommonErrorType(int id, @NonNull String errorMessage, @Nullable Class<?> contextClass) {
    this.id = id;
    this.errorMessage = errorMessage;
    this.contextClass = contextClass;
  }


  // ===============================
  // Getters & Setters
  // ===============================

  /**
   * Id code of error
   *
   * @return code
   */
  @Override
  public Integer getId() {
    // The int is boxed on return; the registry compares ids with Objects.equals, so boxed values
    // match by value even outside the small-integer cache, e.g. two types both using 4001 are
    // caught.
    return id;
  }

  /**
   * Name used for description
   *
   * @return symbolic name of error
   */
  @Override
  public String getName() {
    // Returns the constant's identifier, which Java keeps unique inside the enum, so the
    // registry's name check can only flag a clash with an ErrorType that is not one of these
    // constants.
    return name();
  }

  /**
   * Message that provides basic description of this error ( not user friendly )
   *
   * @return message
   */
  @Override
  public String getErrorMessage() {
    return errorMessage;
  }

  /**
   * Type class of context that can be passed with error (if exists)
   *
   * @return context class or null in case of no context
   */
  public Class<?> getContextClass() {
    return contextClass;
  }


  // ===============================
  // Public methods
  // ===============================

  @Override
  public ErrorMessage createErrorMessage() {
    // Builds a message with id and text only; no context is set.
    return ErrorMessage.of(id, errorMessage);
  }

  @Override
  public ErrorMessage createErrorMessage(Object... errorContext) {
    // optional context
    if (errorContext == null || errorContext.length == 0) {
      // A null or empty array gets the same plain message as the no-argument overload.
      return ErrorMessage.of(id, errorMessage);
    }

    // check classes if specified
    if (getContextClass() != null) {
      // When a context class is set, a null element throws NullPointerException here. Without a
      // context class, it throws in ImmutableSet.copyOf below.
      for (Object context : errorContext) {
        // Runtime classes are compared with equals, so an instance of a subclass is rejected as
        // well; for MSG_MARSHALLING_ERROR a MsgMarshallingError passes while a String throws.
        if (!getContextClass().equals(context.getClass())) {
          // Throws at the first mismatching element, so later elements are not checked and no
          // message is produced.
          throw new ErrorMessageContextClassMisMatch(getContextClass(), context.getClass());
        }
      }
    }

    // return context
    ErrorMessage message = ErrorMessage.of(id, errorMessage);
    // ImmutableSet.copyOf drops elements equal to an earlier one and keeps first-occurrence order,
    // so passing the same context object twice yields a one-element context.
    message.setContext(ImmutableSet.copyOf(errorContext));
    return message;
  }

  /**
   * Return set of all enums
   *
   * @return set of all error types
   */
  public Set<ErrorType> getValues() {
    // values() returns a new array on every call; copying it gives an immutable set of all
    // constants, the same whichever constant this is called on.
    return ImmutableSet.copyOf(values());
  }
}
