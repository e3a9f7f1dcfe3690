/*
 * Builds GetClassroomMaterialsUseCase objects for Dagger from five dependency providers. The
 * constructor and create only store the providers, and nothing is resolved until get runs. Each
 * get call asks every provider for a value in this order: gateway, purchase repository, tutor
 * repository, organization repository, class-material repository. It then hands them to
 * newInstance, which calls the use case constructor directly.
 */
package kr.bradelio.orzocsat.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import kr.bradelio.orzocsat.data.api.ClassMaterialsGateWay;
import kr.bradelio.orzocsat.data.repository.FirestoreClassMaterialRepository;
import kr.bradelio.orzocsat.data.repository.FirestoreTutorRepository;
import kr.bradelio.orzocsat.domain.repository.OrganizationRepository;
import kr.bradelio.orzocsat.domain.repository.UserPurchaseRepository;

/**
 * Dagger Factory that holds nothing but the five providers, so every use case it builds depends
 * only on what they return.
 */
public final class GetClassroomMaterialsUseCase_Factory implements Factory<GetClassroomMaterialsUseCase> {
  private final Provider<ClassMaterialsGateWay> classMaterialsGateWayProvider;

  private final Provider<UserPurchaseRepository> userPurchaseRepositoryProvider;

  /**
   * Typed to the concrete FirestoreTutorRepository, unlike the user-purchase and organization
   * providers, which use repository interfaces.
   */
  private final Provider<FirestoreTutorRepository> tutorRepositoryProvider;

  private final Provider<OrganizationRepository> organizationRepositoryProvider;

  private final Provider<FirestoreClassMaterialRepository> firestoreClassMaterialRepositoryProvider;

  /**
   * Stores the providers without calling them or checking them for null, so a null provider fails
   * with a NullPointerException only when get is called.
   */
  public GetClassroomMaterialsUseCase_Factory(
      Provider<ClassMaterialsGateWay> classMaterialsGateWayProvider,
      Provider<UserPurchaseRepository> userPurchaseRepositoryProvider,
      Provider<FirestoreTutorRepository> tutorRepositoryProvider,
      Provider<OrganizationRepository> organizationRepositoryProvider,
      Provider<FirestoreClassMaterialRepository> firestoreClassMaterialRepositoryProvider) {
    this.classMaterialsGateWayProvider = classMaterialsGateWayProvider;
    this.userPurchaseRepositoryProvider = userPurchaseRepositoryProvider;
    this.tutorRepositoryProvider = tutorRepositoryProvider;
    this.organizationRepositoryProvider = organizationRepositoryProvider;
    this.firestoreClassMaterialRepositoryProvider = firestoreClassMaterialRepositoryProvider;
  }

  /**
   * Returns a fresh use case on every call, since newInstance always calls new. Java evaluates the
   * five provider calls left to right, so a provider that throws stops the later ones from being
   * called.
   */
  @Override
  public GetClassroomMaterialsUseCase get() {
    return newInstance(classMaterialsGateWayProvider.get(), userPurchaseRepositoryProvider.get(), tutorRepositoryProvider.get(), organizationRepositoryProvider.get(), firestoreClassMaterialRepositoryProvider.get());
  }

  public static GetClassroomMaterialsUseCase_Factory create(
      Provider<ClassMaterialsGateWay> classMaterialsGateWayProvider,
      Provider<UserPurchaseRepository> userPurchaseRepositoryProvider,
      Provider<FirestoreTutorRepository> tutorRepositoryProvider,
      Provider<OrganizationRepository> organizationRepositoryProvider,
      Provider<FirestoreClassMaterialRepository> firestoreClassMaterialRepositoryProvider) {
    return new GetClassroomMaterialsUseCase_Factory(classMaterialsGateWayProvider, userPurchaseRepositoryProvider, tutorRepositoryProvider, organizationRepositoryProvider, firestoreClassMaterialRepositoryProvider);
  }

  /**
   * Builds the use case from dependencies already in hand, skipping the providers; argument order
   * must match the use case constructor.
   */
  public static GetClassroomMaterialsUseCase newInstance(ClassMaterialsGateWay classMaterialsGateWay,
      UserPurchaseRepository userPurchaseRepository, FirestoreTutorRepository tutorRepository,
      OrganizationRepository organizationRepository,
      FirestoreClassMaterialRepository firestoreClassMaterialRepository) {
    return new GetClassroomMaterialsUseCase(classMaterialsGateWay, userPurchaseRepository, tutorRepository, organizationRepository, firestoreClassMaterialRepository);
  }
}
