/*
 * Turns dotted field paths into JDO fetch groups. Each path is walked from its table through child
 * tables by recursion, collecting per model class the member names to load. addFetchPlan then
 * replaces the fetch plan's groups with one group per collected class, named after the class, and
 * sets both the maximum fetch depth and the fetch size to the segment count of the longest path.
 */
package syravio.core.engines.query;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.jdo.FetchGroup;
import javax.jdo.PersistenceManager;

import org.dma.utils.eclipse.Debug;
import org.dma.utils.java.ArrayUtils;
import org.dma.utils.java.CollectionUtils;

import syravio.core.ExceptionHandler;
import syravio.core.mappers.database.DatabaseMap;
import syravio.core.mappers.database.FieldPathMap;
import syravio.dao.model.ModelMethods;

public final class QueryFetchplans {
	
	public void addFetchPlan(PersistenceManager pm, String tableName, String[] fetchplan) {
		try {
			Debug.info(tableName, ArrayUtils.toList(fetchplan));

			Map<Class, List<String>> fetchplanMap = getFetchPlanMap(tableName, fetchplan);

			// ADICIONA FETCHGROUPS
			pm.getFetchPlan().clearGroups();
			Iterator<Class> iterator = fetchplanMap.keySet().iterator();
			while (iterator.hasNext()) {
				Class fetchplanClass = iterator.next();

				FetchGroup fetchgroup = pm.getPersistenceManagerFactory().getFetchGroup(fetchplanClass, fetchplanClass.getName());
				// Existing members are removed before adding, so each group holds exactly the
				// members collected in this call.
				fetchgroup.removeMembers(CollectionUtils.toArray(fetchgroup.getMembers()));
				fetchgroup.addMembers(CollectionUtils.toArray(fetchplanMap.get(fetchplanClass)));
				pm.getFetchPlan().addGroup(fetchgroup.getName());
			}

			// ADICIONA PROFUNDIDADE
			int fetchDepth = getFetchDepth(fetchplan);
			pm.getFetchPlan().setMaxFetchDepth(fetchDepth);
			pm.getFetchPlan().setFetchSize(fetchDepth);
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	// COLUNA.FILHO1.FILHO2.FILHOn
	private Map<Class, List<String>> getFetchPlanMap(String tableName, String[] fetchplan) {
		Map<Class, List<String>> fetchplanMap = new HashMap<Class, List<String>>();

		for (int i = 0; i < fetchplan.length; i++) {
			generateFetchPlan(tableName, fetchplan[i], fetchplanMap);
		}
		return fetchplanMap;
	}

	/**
	 * For "tipodocumento.vias", the table's class gets the root field "tipodocumento", then the
	 * call recurses on the child table with "vias", where the single-segment branch adds its field
	 * key; each class is registered even if no member is added.
	 */
	private void generateFetchPlan(String tableName, String fieldPath, Map<Class, List<String>> fetchplanMap) {
		try {
			FieldPathMap fieldPathMap = new FieldPathMap(fieldPath);
			Class tableClass = Class.forName(ModelMethods.getClass(tableName));

			if (!fetchplanMap.containsKey(tableClass)) {
				fetchplanMap.put(tableClass, new ArrayList<String>());
			}

			// COLUNA FINAL
			if (fieldPathMap.getLength() == 1) {
				CollectionUtils.addDistinct(fetchplanMap.get(tableClass), DatabaseMap.getFieldKey(fieldPath));
			} else {
				CollectionUtils.addDistinct(fetchplanMap.get(tableClass), fieldPathMap.getRootField());

				String rootTable = DatabaseMap.getChildTable(tableName, fieldPathMap.getRootField());
				String rootFieldtype = DatabaseMap.getFieldType(tableName, fieldPathMap.getRootField());

				// For a SET field, the child table's class also gets that table's index field,
				// when one is defined.
				if (rootFieldtype.equals("SET")) {
					Class rootTableClass = Class.forName(ModelMethods.getClass(rootTable));

					if (!fetchplanMap.containsKey(rootTableClass)) {
						fetchplanMap.put(rootTableClass, new ArrayList<String>());
					}

					// ADICIONA IDENTIFICADOR NA TABELA MESTRE
					String tableIndex = DatabaseMap.getTableIndex(rootTable);
					if (tableIndex != null) {
						CollectionUtils.addDistinct(fetchplanMap.get(rootTableClass), tableIndex);
					}
				}

				if (rootTable != null) {
					generateFetchPlan(rootTable, fieldPathMap.getTailPath(), fetchplanMap);
				}
			}
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	/**
	 * "a.b.c" splits into 3 segments; the result is at least 1, even for an empty array.
	 */
	private int getFetchDepth(String[] fetchplan) {
		int maxFetchDepth = 1;

		for (int i = 0; i < fetchplan.length; i++) {
			String[] splited = fetchplan[i].split("\\.");
			if (splited.length > maxFetchDepth) {
				maxFetchDepth = splited.length;
			}
		}
		return maxFetchDepth;
	}
}
