/*
 * A record holding one uid string; equality and hash follow the uid.
 */
package users;

public record User(String uid) {
}
