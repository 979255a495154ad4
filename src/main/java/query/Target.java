/*
 * The common base of QueryTarget and PipelineTarget; it declares no members.
 */
package query;

public abstract class Target {
}
