/*
 * Chainable setters for the message-only row; each returns the builder.
 */
package jp.ralralia.vault;

public interface InstitutionListEmptyModelBuilder {

  InstitutionListEmptyModelBuilder id(CharSequence key);

  InstitutionListEmptyModelBuilder messageId(int messageId);
}
