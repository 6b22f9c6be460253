package events;

/**
 * Event with no fields: an instance of this type is the whole message.
 */
public class ContentReturnEvent {}
