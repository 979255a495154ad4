/*
 * Builds one bound statement per nextBatch call, taking values from a shared iterator. Each call
 * resumes where the last one stopped and adds one to subqueries.
 */
package query;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import local.SqlDatabase;
import support.SqlQuery;

public final class BatchedQuery {
    public int subqueries;
    public SqlDatabase database;
    public String head;
    public List argsHead;
    public String tail;
    public Object argsIterator;

    public SqlQuery nextBatch() {
        subqueries++;
        ArrayList args = new ArrayList<>(argsHead);
        StringBuilder sql = new StringBuilder(head);
        Iterator iterator = (Iterator) argsIterator;
        // Each batch is capped at 900 bound values, counting the fixed head arguments. With 3 head
        // args, up to 897 values are taken per batch, so 2000 values come out as 897, 897 and 206.
        // An exhausted iterator adds no placeholders.
        for (int count = 0; iterator.hasNext() && count < 900 - argsHead.size(); count++) {
            // Only the first placeholder has no leading comma, so head must end where the list
            // opens and tail must close it.
            sql.append(count > 0 ? ", ?" : "?");
            args.add(iterator.next());
        }
        return database.prepare(sql.append(tail).toString()).bind(args.toArray());
    }
}
