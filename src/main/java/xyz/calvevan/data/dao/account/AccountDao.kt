/*
 * Room DAO for an account table whose row is read at id 0. It offers a Flow and a one-shot read, a
 * transactional upsert, an in-place balance adjustment and a delete of every row.
 */
package xyz.calvevan.data.dao.account

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update

import kotlinx.coroutines.flow.Flow

import xyz.calvevan.data.entity.account.AccountEntity

@Dao
interface AccountDao {

  @Query("SELECT * FROM account WHERE id = 0")
  fun observeAccount(): Flow<AccountEntity?>

  @Query("SELECT * FROM account WHERE id = 0")
  suspend fun getAccount(): AccountEntity?

  @Insert(onConflict = OnConflictStrategy.IGNORE)
  suspend fun insertIfNotPresent(entity: AccountEntity): Long

  @Update(onConflict = OnConflictStrategy.REPLACE)
  suspend fun update(entity: AccountEntity)

  @Transaction
  suspend fun upsert(entity: AccountEntity) {
    // An ignored insert returns -1, meaning the row already exists
    if (insertIfNotPresent(entity) == -1L) {
      update(entity)
    }
  }

  /**
   * The diff is added in SQL, so a negative diff lowers the balance: 10 plus -3 gives 7. With no
   * WHERE clause, the change applies to every row in the table.
   */
  @Query("UPDATE account SET exp_29_balance = exp_29_balance + :diff")
  suspend fun changeExp29Balance(diff: Int)

  @Query("DELETE FROM account")
  suspend fun deleteAll()
}
