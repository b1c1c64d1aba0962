/*
 * Exercises the persistence library against the "test" persistence unit, using small entities
 * built on the library's base classes and a Service subclass that gives the generic CRUD service a
 * repository bound to one EntityManager. Every step runs through inTransaction, which gives it its
 * own EntityManager and transaction and closes the manager afterwards. Entities returned from a
 * step are therefore detached, and that is what lets the lazy-loading test tell loaded relations
 * from unloaded ones. All tests share one factory, opened in start and closed in stop, so rows
 * committed by one test stay visible to the others.
 */
package de.lanmefen.baselibs.persistence;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.lanmefen.baselibs.persistence.embeddable.PackedStringList;
import de.lanmefen.baselibs.persistence.entity.GeneratedLongIdEntity;
import de.lanmefen.baselibs.persistence.entity.GeneratedLongIdEntity_;
import de.lanmefen.baselibs.persistence.entity.KeyValueEntity;
import de.lanmefen.baselibs.persistence.entity.KeyValueEntity_;
import de.lanmefen.baselibs.persistence.entity.SingleIdEntity;
import de.lanmefen.baselibs.persistence.entity.StringIdEntity;
import de.lanmefen.baselibs.persistence.entity.UUIdEntity;
import de.lanmefen.baselibs.persistence.repository.CrudAccessor;
import de.lanmefen.baselibs.persistence.repository.QueryFilter;
import de.lanmefen.baselibs.persistence.repository.SingleIdEntityRepository;
import de.lanmefen.baselibs.persistence.service.SingleIdEntityCRUDServiceImpl;
import de.lanmefen.baselibs.persistence.utils.LazyLoadHelper.LoadInfo;
import de.lanmefen.baselibs.utils.util.KeyValuePair;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.Function;
import java.util.stream.Collectors;

import jakarta.persistence.Embedded;
import jakarta.persistence.Entity;
import jakarta.persistence.EntityManager;
import jakarta.persistence.EntityManagerFactory;
import jakarta.persistence.FetchType;
import jakarta.persistence.OneToMany;
import jakarta.persistence.Persistence;
import jakarta.persistence.criteria.CriteriaBuilder;
import jakarta.persistence.criteria.CriteriaQuery;
import jakarta.persistence.criteria.Root;

import org.hibernate.LazyInitializationException;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class PersistenceTest {
  @Entity
  public static class Setting extends KeyValueEntity {
    /**
     * Protected no-argument constructor that the JPA provider uses to instantiate rows it reads
     * back.
     */
    protected Setting() {
    }

    public Setting(String key, String value) {
      super(key, value);
    }
  }

  @Entity
  public static class Owner extends StringIdEntity {
    private String name;

    protected Owner() {
    }

    public Owner(String id, String name) {
      super(id);
      this.name = name;
    }

    public String getName() {
      return this.name;
    }
  }

  @Entity
  public static class Item extends GeneratedLongIdEntity {
    @Embedded
    private PackedStringList tags = new PackedStringList();
    /**
     * Lazy relation: once the EntityManager is closed, owners can be read only if the load that
     * produced the Item initialised it.
     */
    @OneToMany(fetch = FetchType.LAZY)
    private List<Owner> owners = new ArrayList<>();

    public PackedStringList getTags() {
      // An embeddable whose columns are all null is read back as null.
      return this.tags != null ? this.tags : new PackedStringList();
    }

    public List<Owner> getOwners() {
      return this.owners;
    }
  }

  @Entity
  public static class Document extends UUIdEntity {
  }

  /** The service as an application joins it: a subclass handing out a repository. */
  static class Service<K, E extends SingleIdEntity<K>> extends SingleIdEntityCRUDServiceImpl<K, E> {
    /**
     * Used only to build repositories; each getCrudAccessor call returns a new repository on this
     * same EntityManager, so service calls work inside whatever transaction the caller has open on
     * it.
     */
    private final transient EntityManager entityManager;
    private final Class<E> entityClass;

    Service(EntityManager entityManager, Class<E> entityClass) {
      this.entityManager = entityManager;
      this.entityClass = entityClass;
    }

    @Override
    public CrudAccessor<K, E> getCrudAccessor() {
      return new SingleIdEntityRepository<>(this.entityManager, this.entityClass);
    }
  }

  /**
   * Shared by every test and every inTransaction call.
   */
  private static EntityManagerFactory factory;

  @BeforeAll
  static void start() {
    factory = Persistence.createEntityManagerFactory("test");
  }

  @AfterAll
  static void stop() {
    factory.close();
  }

  /** Runs the work in one transaction on a new EntityManager, which is closed afterwards. */
  private static <T> T inTransaction(Function<EntityManager, T> work) {
    EntityManager entityManager = factory.createEntityManager();
    try {
      entityManager.getTransaction().begin();
      T result = work.apply(entityManager);
      // If work throws, commit is skipped and the exception propagates, but the finally block
      // still closes the EntityManager.
      entityManager.getTransaction().commit();
      return result;
    } finally {
      // Closing detaches every entity that work returned, so callers get detached objects.
      entityManager.close();
    }
  }

  private static List<String> keys(List<Setting> settings) {
    return settings.stream().map(Setting::getKey).collect(Collectors.toList());
  }

  @Test
  void crudServiceStoresFindsCountsAndRemoves() {
    inTransaction(em -> {
      Service<String, Setting> service = new Service<>(em, Setting.class);
      // Clears settings left by other tests on the shared factory, such as m1 and m2 from the
      // metamodel test, so the counts below start from these inserts alone.
      service.removeAll();
      assertEquals("1", service.insertAndReturn(new Setting("a", "1")).getValue());
      service.insertAndReturn(new Setting("b", "2"));
      service.insertAndReturn(new Setting("c", "2"));
      return null;
    });
    inTransaction(em -> {
      Service<String, Setting> service = new Service<>(em, Setting.class);
      KeyValuePair<String, String> pair = service.findById("a");
      assertEquals("1", pair.getValue());
      // merge overwrites the stored row "a" and returns an entity carrying the new value "3".
      assertEquals("3", service.merge(new Setting("a", "3")).getValue());
      service.mergeWithoutReturn(new Setting("d", "2"));
      return null;
    });
    inTransaction(em -> {
      Service<String, Setting> service = new Service<>(em, Setting.class);
      assertEquals("3", service.findById("a").getValue());
      // Rows a, b, c and d.
      assertEquals(4, service.countAll());
      List<QueryFilter> valueIs2 = List.of(new QueryFilter("value", "2"));
      // Matches b, c and d, because a now holds "3".
      assertEquals(3, service.countAll(valueIs2));
      // With true, results are sorted by id in descending order, giving d, c, b; offset 1 with
      // size 1 then yields only c.
      assertEquals(List.of("d", "c", "b"), keys(service.findAll(0, 10, "id", true, valueIs2)));
      assertEquals(List.of("c"), keys(service.findAll(1, 1, "id", true, valueIs2)));
      // With false, results are sorted in ascending order, and a null filter list applies no
      // filter, so the first two are a and b.
      assertEquals(List.of("a", "b"), keys(service.findAll(0, 2, "id", false, null)));
      // Both filters must hold, so only c matches.
      assertEquals(1, service.countAll(List.of(new QueryFilter("value", "2"), new QueryFilter("id", "c"))));
      assertTrue(service.removeById("a"));
      // The row is already gone, so the second removal reports false.
      assertFalse(service.removeById("a"));
      // remove matches by id only, so a null value still removes row b.
      assertTrue(service.remove(new Setting("b", null)));
      assertFalse(service.remove(new Setting("b", null)));
      assertNull(service.findById("b"));
      return null;
    });
    // Only c and d remain, so removeAll reports 2.
    assertEquals(2, (int) inTransaction(em -> new Service<String, Setting>(em, Setting.class).removeAll()));
  }

  @Test
  void lazyRelationIsReadableAfterCloseOnlyWhenLoaded() {
    Long id = inTransaction(em -> {
      Owner owner = new Owner("o1", "Olga");
      em.persist(owner);
      Item item = new Item();
      // The owner was persisted earlier in this transaction, so the relation refers to a managed
      // row.
      item.owners.add(owner);
      return new Service<Long, Item>(em, Item.class).insertAndReturn(item).getId();
    });
    // A default LoadInfo initialises owners before the EntityManager closes, so the name can be
    // read afterwards.
    Item loaded = inTransaction(em -> new Service<Long, Item>(em, Item.class).findById(id, new LoadInfo()));
    assertEquals("Olga", loaded.getOwners().get(0).getName());
    Item all = inTransaction(em -> new Service<Long, Item>(em, Item.class).findAll(new LoadInfo())
        .stream().filter(item -> id.equals(item.getId())).findFirst().get());
    assertEquals("Olga", all.getOwners().get(0).getName());

    LoadInfo withoutOwner = new LoadInfo();
    // Restricting Item to "tags" leaves owners uninitialised, so reading it after close throws.
    withoutOwner.setAttributes(Item.class, "tags");
    Item restricted = inTransaction(em -> new Service<Long, Item>(em, Item.class).findById(id, withoutOwner));
    assertThrows(LazyInitializationException.class, () -> restricted.getOwners().get(0).getName());

    LoadInfo rootOnly = new LoadInfo();
    // Depth 0 loads only the root Item and none of its relations.
    rootOnly.setMaxDepth(0);
    Item shallow = inTransaction(em -> new Service<Long, Item>(em, Item.class).findById(id, rootOnly));
    assertThrows(LazyInitializationException.class, () -> shallow.getOwners().get(0).getName());
  }

  @Test
  void packedStringListKeepsElementCountThroughTheDatabase() {
    // The cases are a trailing empty string, an empty list and an element containing a space; each
    // must come back with the same elements and count.
    for (List<String> values : List.of(List.of("a", ""), List.<String>of(), List.of("x", "y z"))) {
      Long id = inTransaction(em -> {
        Item item = new Item();
        item.tags.setValues(values);
        em.persist(item);
        return item.getId();
      });
      // The read runs in a fresh EntityManager, so the values come from the database and not from
      // the instance persisted above.
      assertEquals(values, inTransaction(em -> em.find(Item.class, id).getTags().getValues()));
    }
  }

  @Test
  void uuidIsSetBeforePersist() {
    Document document = new Document();
    // The id is assigned on construction, before any persist, so it can be compared after the
    // reload.
    UUID id = document.getId();
    assertNotNull(id);
    inTransaction(em -> new Service<UUID, Document>(em, Document.class).insertAndReturn(document));
    assertEquals(id, inTransaction(em -> new Service<UUID, Document>(em, Document.class).findById(id).getId()));
  }

  @Test
  void staticMetamodelIsFilledAndUsableInCriteria() {
    // Non-null static attributes show that the metamodel was filled when the factory started.
    assertNotNull(KeyValueEntity_.value);
    assertNotNull(GeneratedLongIdEntity_.id);
    inTransaction(em -> {
      em.persist(new Setting("m1", "meta"));
      em.persist(new Setting("m2", "other"));
      CriteriaBuilder builder = em.getCriteriaBuilder();
      CriteriaQuery<Setting> query = builder.createQuery(Setting.class);
      Root<Setting> root = query.from(Setting.class);
      query.where(builder.equal(root.get(KeyValueEntity_.value), "meta"));
      assertEquals(List.of("m1"), keys(em.createQuery(query).getResultList()));

      CriteriaQuery<Long> ids = builder.createQuery(Long.class);
      Root<Item> item = ids.from(Item.class);
      ids.select(item.get(GeneratedLongIdEntity_.id)).orderBy(builder.desc(item.get(GeneratedLongIdEntity_.id)));
      List<Long> result = em.createQuery(ids).getResultList();
      // Items from other tests may exist, so the check only requires the result to equal itself
      // sorted in descending order, which also holds when it is empty.
      assertEquals(result.stream().sorted((x, y) -> Long.compare(y, x)).collect(Collectors.toList()), result);
      return null;
    });
  }
}
