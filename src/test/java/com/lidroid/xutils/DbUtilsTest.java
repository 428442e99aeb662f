/*
 * Runs DbUtils against a Robolectric application context in one pass: it saves three StockEntity
 * rows, reads them back through a Selector filter and ordering, writes one column of one row and
 * checks that another column kept its value, then deletes by a WhereBuilder condition and counts
 * what remains.
 */
package com.lidroid.xutils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.eldero.android.product.components.servicelife.stock.model.StockEntity;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DbUtilsTest {

	/**
	 * Every row gets the same time, so the later check can prove that a partial update left this
	 * column alone.
	 */
	private static StockEntity stock(String code, String name, String type) {
		StockEntity entity = new StockEntity();
		entity.setStockcode(code);
		entity.setStockname(name);
		entity.setStocktype(type);
		entity.setTime("2026年01月02日 09:30:00");
		return entity;
	}

	@Test
	public void savesFindsUpdatesAndDeletes() throws Exception {
		DbUtils db = DbUtils.create(RuntimeEnvironment.getApplication(), "test.db", 1, null);
		db.configAllowTransaction(true);
		db.save(stock("sh600000", "浦发银行", "1"));
		db.save(stock("sh000001", "上证指数", "0"));
		db.save(stock("sz000002", "万科A", "1"));

		// Two of the three rows have type "1". The asserts expect sz000002 ahead of sh600000,
		// which is descending code order when the flag is true.
		List<StockEntity> mine = db.findAll(Selector.from(StockEntity.class)
				.where("stocktype", "=", "1").orderBy("stockcode", true));
		assertEquals(2, mine.size());
		assertEquals("万科A", mine.get(0).getStockname());
		assertEquals("浦发银行", mine.get(1).getStockname());

		// The lookup by "sh000001" relies on stockcode being the entity's id.
		StockEntity index = db.findById(StockEntity.class, "sh000001");
		index.setStockname("上证综指");
		index.setTime("changed");
		// Only stockname is written, so the "changed" time stays in memory and the stored time is
		// still the original one.
		db.update(index, "stockname");
		index = db.findFirst(Selector.from(StockEntity.class).where("stockcode", "=", "sh000001"));
		assertEquals("上证综指", index.getStockname());
		assertEquals("2026年01月02日 09:30:00", index.getTime());

		// This removes both type "1" rows and leaves only the index row, which is why one row
		// remains.
		db.delete(StockEntity.class, WhereBuilder.b("stocktype", "=", "1"));
		assertNull(db.findById(StockEntity.class, "sh600000"));
		assertEquals(1, db.findAll(StockEntity.class).size());
	}
}
